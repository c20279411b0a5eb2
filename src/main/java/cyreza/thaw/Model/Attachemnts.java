package cyreza.thaw.Model;

/**
 * Price, quantity and type of one attachment, all kept as text.
 */
public class Attachemnts {

    private String price;
    private String quantity;
    private String type;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
