/*
 * Holds whether a search phrase contained a location word and, if so, that word. They default to
 * false and null.
 */
package app.model2;

public class SearchQuery {

    private boolean hasLocationWord;
    private String locationWord;

    public boolean hasLocationWord() {
        return hasLocationWord;
    }

    public void setHasLocationWord(boolean hasLocationWord) {
        this.hasLocationWord = hasLocationWord;
    }

    public String getLocationWord() {
        return locationWord;
    }

    public void setLocationWord(String locationWord) {
        this.locationWord = locationWord;
    }
}
