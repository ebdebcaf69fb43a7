// Stand-in for ML Kit on-device translation (not served): names the language model of one language.
package engine;

public class IndexModel {

    private final String name;

    IndexModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        public IndexModel build() {
            return new IndexModel(name);
        }
    }
}
