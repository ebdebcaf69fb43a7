// Stand-in for ML Kit on-device translation (not served): the store of downloaded language models. Nothing is ever
// downloaded here: the set of models stays empty and each download fails.
package util;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

import app.util.BoolFlags;
import engine.IndexModel;

public class Repository {

    private static final Repository instance = new Repository();

    public static Repository getInstance() {
        return instance;
    }

    public <T> Task<Set<T>> getAll(Class<T> type) {
        return Tasks.forResult((Set<T>) new HashSet<T>());
    }

    public Task<Void> fetch(IndexModel model, BoolFlags conditions) {
        return Tasks.forException(new IllegalStateException("Language models are not downloaded: " + model.getName()));
    }
}
