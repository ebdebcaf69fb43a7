// Stand-in for ML Kit on-device translation (not served): a translator for one language pair. No language model is
// ever downloaded here, so it can neither be prepared nor translate.
package engine;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Engine {

    private final EngineOptions options;

    Engine(EngineOptions options) {
        this.options = options;
    }

    public Task<Void> prepare() {
        return Tasks.forException(new IllegalStateException("No translation model for " + options));
    }

    public Task<String> process(String text) {
        return Tasks.forException(new IllegalStateException("No translation model for " + options));
    }

    public void close() {
    }
}
