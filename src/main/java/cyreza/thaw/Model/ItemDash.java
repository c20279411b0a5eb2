/*
 * Holds one dashboard record as plain mutable state: order, customer and provider details, counts
 * per age group and several list values, nearly all kept as Strings. It has no logic beyond
 * storing and returning. Each getter returns whatever its setter last stored, or null if that
 * setter was never called, and nothing is checked, trimmed or converted on the way in.
 */
package cyreza.thaw.Model;

public class ItemDash {
    /**
     * The only capitalised field. Its setter has to assign it without this., because the parameter
     * image_url differs from it in case.
     */
    private String Image_url;
    /**
     * adult, children and senior are kept as text, so any counting or sums need the caller to
     * parse them first and to cope with null or non-numeric values.
     */
    private String adult;
    private String children;
    private String senior;
    /**
     * These two fields are the only ones typed as objects rather than text. Their getters hand
     * back the stored reference itself, so if those types are mutable, a caller that changes the
     * returned object also changes what this record holds.
     */
    private familymember familymember;
    private Attachemnts attachments;
    /**
     * pricelist, quantitylist and typelist each keep a whole list inside one String. This class
     * never splits or checks them, so the way entries are separated is up to whoever fills and
     * reads them.
     */
    private String pricelist;
    private String quantitylist;
    private String typelist;

    /**
     * These are text counterparts of the attachments and familymember objects above. The two forms
     * are set independently, and nothing here keeps them in step.
     */
    private String attachmentslist;
    private String familymemberlist;

    private String username;
    /**
     * Kept and exposed under its raw name through get__v and set__v, with no conversion.
     */
    private String __v;
    private String customerAddress;
    private String customercontact;
    private String customeremail;
    private String orderdate;
    /**
     * orderid, orderprice and orderdate are plain text as well. Comparing or sorting them as
     * Strings follows character order, not numeric or calendar order; for example "10" sorts
     * before "9".
     */
    private String orderid;
    private String orderprice;
    private String orderstatus;
    private String providerName;
    private String providercontact;
    private String provideremail;
    private String providerstoreAddress;


    private String providerstoreLocation;
    private String serviceName;
    private String homerequest;

    public String getPricelist() {
        return pricelist;
    }

    public void setPricelist(String pricelist) {
        this.pricelist = pricelist;
    }

    public String getQuantitylist() {
        return quantitylist;
    }

    public void setQuantitylist(String quantitylist) {
        this.quantitylist = quantitylist;
    }

    public String getTypelist() {
        return typelist;
    }

    public void setTypelist(String typelist) {
        this.typelist = typelist;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) { this.adult = adult; }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getSenior() {
        return senior;
    }

    public void setSenior(String senior) { this.senior = senior; }

    public String getAttachmentslist() {
        return attachmentslist;
    }

    public void setAttachmentslist(String attachmentslist) {
        this.attachmentslist = attachmentslist;
    }

    public String getFamilymemberlist() { return familymemberlist; }

    public void setFamilymemberlist(String familymemberlist) {
        this.familymemberlist = familymemberlist;
    }

    public familymember getFamilymember() {
        return familymember;
    }

    public void setFamilymember(familymember familymember) {
        this.familymember = familymember;
    }

    public Attachemnts getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachemnts attachments) {
        this.attachments = attachments;
    }

    public String getImage_url() {
        return Image_url;
    }

    /**
     * The assignment resolves to the field because the parameter name differs from it only in the
     * case of its first letter.
     */
    public void setImage_url(String image_url) {
        Image_url = image_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomercontact() {
        return customercontact;
    }

    public void setCustomercontact(String customercontact) {
        this.customercontact = customercontact;
    }

    public String getCustomeremail() {
        return customeremail;
    }

    public void setCustomeremail(String customeremail) {
        this.customeremail = customeremail;
    }

    public String getHomerequest() {
        return homerequest;
    }

    public void setHomerequest(String homerequest) {
        this.homerequest = homerequest;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getProvidercontact() {
        return providercontact;
    }

    public void setProvidercontact(String providercontact) {
        this.providercontact = providercontact;
    }

    public String getProvideremail() {
        return provideremail;
    }

    public void setProvideremail(String provideremail) {
        this.provideremail = provideremail;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderstoreAddress() {
        return providerstoreAddress;
    }

    public void setProviderstoreAddress(String providerstoreAddress) {
        this.providerstoreAddress = providerstoreAddress;
    }

    public String getProviderstoreLocation() {
        return providerstoreLocation;
    }

    public void setProviderstoreLocation(String providerstoreLocation) {
        this.providerstoreLocation = providerstoreLocation;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
