/*
 * Mutable city, state and country record. The text fields start null, and sortOrder starts at 0
 * with no accessor here.
 */
package app.model2;

public class Place {

    String city;
    String state;
    String country;
    Integer sortOrder = 0;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
