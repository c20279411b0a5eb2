package cyreza.thaw.Model;

/**
 * One order: customer, provider, store, price and status, all as strings. Several fields have only
 * setters, so this class writes them but never hands them back.
 */
public class OrderDetailString {

    private String username;
    private String ordername;
    /**
     * The date is held as text; nothing here parses or orders it.
     */
    private String date;
    private String provider_name;
    private String provider_email;
    private String contact;
    private String store_address;
    private String store_location;
    /**
     * Price is text, so it is shown as given; no arithmetic is done on it here.
     */
    private String price;
    private String orderstatus;
    private String homerequest;
    private String customeremail;
    private String customercontact;
    private String customerAddress;
    private String image_url;
    /**
     * Kept as a string like the other fields and only ever set, never read, through this class.
     */
    private String __v;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_email() {
        return provider_email;
    }

    public void setProvider_email(String provider_email) {
        this.provider_email = provider_email;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_location() {
        return store_location;
    }

    public void setStore_location(String store_location) {
        this.store_location = store_location;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setHomerequest(String homerequest) {
        this.homerequest = homerequest;
    }

    public void setCustomeremail(String customeremail) {
        this.customeremail = customeremail;
    }

    public void setCustomercontact(String customercontact) {
        this.customercontact = customercontact;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }
}
