/*
 * Plain holder for a location's id, name, state, district and a highlighted flag, with a getter
 * and setter each and no JSON annotations.
 */
package location;

public class LocationInfo {

    /**
     * Boxed Integer, so it is null until set.
     */
    private Integer id;
    private String name;
    private String state;
    private String district;
    /**
     * False until setHighlighted is called.
     */
    private boolean highlighted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
