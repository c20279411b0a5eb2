package cyreza.thaw.Model;

/**
 * A customer category's name and image, both held as text rather than a drawable id.
 */
public class CustomerCategoryString {

    private String category_name;
    private String category_image;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }
}
