package cyreza.thaw.model;

/**
 * One service of a provider. Every value is a String; nothing here parses or checks cost, time or
 * rating, and each starts null until set.
 */
public class Provider_Service_List {

    private String servicename;
    private String cost;
    private String costa;
    private String costs;
    private String time;
    private String image;
    private String rating;

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    /**
     * Kept as text; parse it before adding it to a price.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCosta() {
        return costa;
    }

    public void setCosta(String costa) {
        this.costa = costa;
    }

    public String getCosts() {
        return costs;
    }

    public void setCosts(String costs) {
        this.costs = costs;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
