/*
 * Mutable pair of a city name and a code, both null until set.
 */
package app.model2;

public class CityInfo {

    String name;
    String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
