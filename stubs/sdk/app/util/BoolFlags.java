// Stand-in for ML Kit on-device translation (not served): the conditions a model download waits for.
package app.util;

public class BoolFlags {

    public static class Builder {
        public BoolFlags build() {
            return new BoolFlags();
        }
    }
}
