// Stand-in for ML Kit on-device translation (not served): makes a translator for a language pair.
package engine;

public class Engines {

    public static Engine create(EngineOptions options) {
        return new Engine(options);
    }
}
