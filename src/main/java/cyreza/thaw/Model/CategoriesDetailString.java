package cyreza.thaw.Model;

/**
 * A single category's display text.
 */
public class CategoriesDetailString {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
