package cyreza.thaw.model;

/**
 * A provider as listed. Every field is a String, coordinates included, and starts null until set;
 * nothing here parses or checks a value.
 */
public class Provider_list {

    /**
     * _id, category_list, user_type, passport and device_token have setters only in this class.
     */
    private String _id;
    private String username;
    private String first_name;
    private String last_name;
    private String home_address;
    private String contact_number;
    private String userEmail;
    private String city;
    private String zipcode;
    private String category_list;
    private String state;
    private String country;
    private String user_type;
    private String passport;
    private String latitude;
    private String longitude;
    private String device_token;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCategory_list(String category_list) {
        this.category_list = category_list;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    /**
     * Text, not a number: parse it before use as a coordinate, and expect null when it was never
     * set.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
