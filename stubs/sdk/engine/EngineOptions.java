// Stand-in for ML Kit on-device translation (not served): a translator's source and target language.
package engine;

/**
 * Holds a language pair set through Builder; equals and hashCode go by both languages as text.
 */
public class EngineOptions {

    private final String first;
    private final String second;

    EngineOptions(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EngineOptions && String.valueOf(first).equals(String.valueOf(((EngineOptions) obj).first))
                && String.valueOf(second).equals(String.valueOf(((EngineOptions) obj).second));
    }

    @Override
    public int hashCode() {
        return (first + ">" + second).hashCode();
    }

    @Override
    public String toString() {
        return first + ">" + second;
    }

    public static class Builder {
        private String first;
        private String second;

        public Builder setFirst(String language) {
            first = language;
            return this;
        }

        public Builder setSecond(String language) {
            second = language;
            return this;
        }

        public EngineOptions build() {
            return new EngineOptions(first, second);
        }
    }
}
