package cyreza.thaw.Model;

/**
 * One material product as listed: price, image, type and quantity, all as text. providerusername
 * can be set but has no getter.
 */
public class WeavingTypeModelString {

    private String price;
    private String image;
    private String type;
    private String quantity;
    private String providerusername;

    public WeavingTypeModelString() {
    }

    /**
     * Sets only the price; the other fields stay null until set.
     */
    public WeavingTypeModelString(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProviderusername(String providerusername) {
        this.providerusername = providerusername;
    }
}
