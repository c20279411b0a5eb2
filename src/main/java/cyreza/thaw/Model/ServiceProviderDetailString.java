/*
 * Carries one service provider's offer as text: the service and its category, the provider, a
 * rating, an image, a time, three price values, a charge and a home-service setting. Apart from
 * the three-argument constructor it is a plain holder, and each getter returns the last value set
 * or null.
 */
package cyreza.thaw.Model;

public class ServiceProviderDetailString {

    private String __v;
    private String categoryName;
    private String chargetaken;
    private String homeserviceavailability;
    private String image;
    private String providerName;
    private String rating;
    private String time_pro;
    /**
     * price_pro, price_proa and price_pros are three separate text prices. Only price_pro is
     * filled by the three-argument constructor; the other two need their setters.
     */
    private String price_pro;
    private String price_proa;
    private String price_pros;
    private String servicename;


    /**
     * Leaves every field null, for callers that fill the object through its setters one by one.
     */
    public ServiceProviderDetailString() {
    }

    /**
     * The parameters come in the order service name, price, time, while the body assigns time
     * before price. Since both are Strings, a call site that swaps the second and third arguments
     * compiles fine and silently stores the time as the price.
     */
    public ServiceProviderDetailString(String servicename, String price_pro, String time_pro) {
        this.servicename = servicename;
        this.time_pro = time_pro;
        this.price_pro = price_pro;

    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChargetaken() {
        return chargetaken;
    }

    public void setChargetaken(String chargetaken) {
        this.chargetaken = chargetaken;
    }

    public String getHomeserviceavailability() {
        return homeserviceavailability;
    }

    public void setHomeserviceavailability(String homeserviceavailability) {
        this.homeserviceavailability = homeserviceavailability;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTime_pro() {
        return time_pro;
    }

    public void setTime_pro(String time_pro) {
        this.time_pro = time_pro;
    }


    public String getPrice_pro() {
        return price_pro;
    }

    public void setPrice_pro(String price_pro) {
        this.price_pro = price_pro;
    }

    public String getPrice_proa() {
        return price_proa;
    }

    public void setPrice_proa(String price_proa) {
        this.price_proa = price_proa;
    }

    public String getPrice_pros() {
        return price_pros;
    }

    public void setPrice_pros(String price_pros) {
        this.price_pros = price_pros;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }
}
