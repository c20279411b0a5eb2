package cyreza.thaw.Model;

/**
 * One product's name.
 */
public class ProductDetailString {

    private String product_name;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
