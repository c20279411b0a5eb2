package cyreza.thaw.Model;

/**
 * Counts of children, adults and seniors, kept as text and only written here.
 */
public class familymember {

    private String children;
    private String adult;
    private String senior;

    public void setChildren(String children) {
        this.children = children;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }
}
