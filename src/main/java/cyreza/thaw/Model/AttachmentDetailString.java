package cyreza.thaw.Model;

public class AttachmentDetailString {

    private String price;
    private int quantity;
    // An image URL from the server, or a drawable id for the fixed sample rows; Glide loads either.
    private Object image;
    private String type;

    public AttachmentDetailString() {
    }

    /**
     * Used for the fixed sample rows: the int drawable id is stored boxed as an Integer in image.
     */
    public AttachmentDetailString(String price, int quantity, int image) {
        this.price = price;
        this.quantity = quantity;
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Object getImage() {
        return image;
    }

    /**
     * Takes a URL string, so image holds either a String or an Integer, and readers must accept
     * both.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
