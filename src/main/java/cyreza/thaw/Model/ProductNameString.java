/*
 * Pairs a product name with a selection flag that callers can toggle. The one-argument constructor
 * leaves isSelected at Java's default false, so a name starts unselected unless the two-argument
 * form is used.
 */
package cyreza.thaw.Model;

public class ProductNameString {
    private String pro_name;
    private boolean isSelected;

    public ProductNameString(String product_name, boolean isSelected) {
        this.pro_name = product_name;
        this.isSelected = isSelected;
    }

    public ProductNameString(String product_name) {
        this.pro_name = product_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }
}
