/*
 * Turns a query and two selected languages into a result string from a cached engine, and keeps a
 * sorted list of known index names as suggestions. A change to query, location1Result or
 * location2Result starts fetchForecast, whose task goes to a shared completion listener that
 * publishes a Result only for the newest fetch. fetchGeneration and latestFetch stop older, slower
 * tasks from overwriting result or clearing loading. refresh downloads one index, with at most one
 * pending task per language code, and each completion reloads suggestions.
 */
package app.model2;

import android.app.Application;
import android.util.LruCache;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zalvozo.indianweather.R;

import engine.Engine;
import engine.EngineOptions;
import engine.Engines;
import engine.IndexCodes;
import engine.IndexModel;
import app.util.BoolFlags;
import util.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WeatherViewModel extends AndroidViewModel {

    // No more than 3 simultaneous results engines
    private final LruCache<EngineOptions, Engine> forecastCache = new LruCache<EngineOptions, Engine>(3) {
        @Override
        public Engine create(EngineOptions request) {
            // LruCache calls this on a miss, so get never returns null and each new options pair
            // builds a fresh engine.
            return Engines.create(request);
        }

        @Override
        public void entryRemoved(boolean evicted, EngineOptions key, Engine oldValue, Engine newValue) {
            // LruCache calls this whenever an entry leaves the cache, including through evictAll
            // in onCleared, so each dropped engine is closed.
            oldValue.close();
        }
    };

    public MutableLiveData<Language> location1Result = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Language> location2Result = new MutableLiveData<>();
    public MutableLiveData<String> query = new MutableLiveData<>();
    public MediatorLiveData<Result> result = new MediatorLiveData<>();

    public MutableLiveData<List<String>> suggestions = new MutableLiveData<>();

    /**
     * Keyed by language code; holds the download started by refresh until that download completes.
     */
    public HashMap<String,Task<Void>> pendingTasks = new HashMap<>();
    private final Repository repository;
    /**
     * Raised on every fetchForecast call; a fetch clears loading only if no newer fetch has
     * started since it began.
     */
    private int fetchGeneration;
    private Task<String> latestFetch;

    public WeatherViewModel(Application application) {
        super(application);
        repository = Repository.getInstance();


        // Shared by every source. For the latest fetch it publishes either the data or the error,
        // then reloads suggestions whatever the outcome.
        final OnCompleteListener<String> completionListener = new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A task that is no longer latestFetch is stale, so its outcome is dropped and
                // cannot overwrite a newer result.
                if (task != latestFetch) {
                    loadCities();
                    return;
                }
                if (task.isSuccessful()) {
                    result.setValue(new Result(task.getResult(), null));
                } else {
                    result.setValue(new Result(null, task.getException()));
                    if (task.getException() != null) {
                        task.getException().printStackTrace();
                    }
                }
                loadCities();
            }
        };
        result.addSource(query, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each query change starts a new fetch and records it as the latest one before
                // attaching the listener.
                latestFetch = fetchForecast();
                latestFetch.addOnCompleteListener(completionListener);
            }
        });
        Observer<Language> locationObserver = new Observer<Language>() {
            @Override
            public void onChanged(Language language) {
                latestFetch = fetchForecast();
                latestFetch.addOnCompleteListener(completionListener);
            }
        };
        result.addSource(location1Result, locationObserver);
        result.addSource(location2Result, locationObserver);
        loadCities();
    }

    private void loadCities(){
        repository.getAll(IndexModel.class).addOnSuccessListener(new OnSuccessListener<Set<IndexModel>>() {
            @Override
            public void onSuccess(Set<IndexModel> wxIndices) {
                // Collects every index name and sorts them alphabetically, so the suggestion order
                // does not depend on the set's iteration order.
                List<String> suggest = new ArrayList<>(wxIndices.size());
                for (IndexModel index:wxIndices) {
                    suggest.add(index.getName());
                }
                Collections.sort(suggest);
                suggestions.setValue(suggest);
            }
        });
    }

    private IndexModel createRequest(String folderName){
        return new IndexModel.Builder(folderName).build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        forecastCache.evictAll();
    }

    public void refresh(final Language language) {
        IndexModel request = createRequest(IndexCodes.fromCode(language.getCode()));
        // A task for the same code that is not cancelled means a download is already running, so
        // the call returns without starting another; a cancelled one gets replaced.
        if(pendingTasks.containsKey(language.code)) {
            Task<Void> pendingRefreshTask = pendingTasks.get(language.code);
            if(pendingRefreshTask != null && !pendingRefreshTask.isCanceled()){
                return;
            }
        }

        Task<Void> task = repository.fetch(request, new BoolFlags.Builder().build()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Runs on both success and failure, which frees the code for a later refresh and
                // reloads suggestions so a new index shows up.
                pendingTasks.remove(language.getCode());
                loadCities();
            }
        });
        pendingTasks.put(language.code,task);

    }

    public Task<String> fetchForecast() {
        final int generation = ++fetchGeneration;
        loading.setValue(true);
        final String localQuery = query.getValue();
        final Language language1 = location1Result.getValue();
        final Language language2 = location2Result.getValue();
        // If any input is missing or the query is empty, returns an already-finished task holding
        // "", which the completion listener publishes as Result("", null).
        if (language1 == null || language2 == null || localQuery == null || localQuery.isEmpty()) {
            loading.setValue(false);
            return Tasks.forResult("");
        }
        String wxIndex1 = IndexCodes.fromCode(language1.getCode());
        String wxIndex2 = IndexCodes.fromCode(language2.getCode());

        // Whether two fetches share an engine depends on how EngineOptions defines equals and
        // hashCode, since LruCache looks up keys by them.
        final EngineOptions request = new EngineOptions.Builder().setFirst(wxIndex1).setSecond(wxIndex2).build();

        // prepare must finish before process runs; once preparation completes, the engine is
        // looked up from the cache again.
        return forecastCache.get(request).prepare().continueWithTask(new Continuation<Void, Task<String>>() {
            @Override
            public Task<String> then(Task<Void> task) {
                if (task.isSuccessful()) {
                    return forecastCache.get(request).process(localQuery);
                } else {
                    Exception error = task.getException();
                    // A failed preparation that carries no exception gets a generic error from the
                    // unknown_error string resource, so the failed task always carries an error.
                    return Tasks.forException(error != null ? error : new Exception(getApplication().getString(R.string.unknown_error)));
                }
            }
        }).addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
              // Only the newest fetch clears loading; for example, if fetch 1 ends after fetch 2
              // has started, loading stays true until fetch 2 ends.
              if (generation == fetchGeneration) {
                  loading.setValue(false);
              }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (generation == fetchGeneration) {
                    loading.setValue(false);
                }
            }
        });

    }
    /**
     * Outcome published to result: the completion listener sets data on success and error on
     * failure, and leaves the other field null.
     */
    public static class Result {
        public final String data;
        public final Exception error;

        Result(String data, Exception error) {
            this.data = data;
            this.error = error;
        }
    }



    /**
     * Wraps a language code. equals and hashCode use the code alone, which must be non-null, while
     * ordering uses the display name in the device's default locale.
     */
    public static class Language implements Comparable<Language> {
        private final String code;

        public Language(String code) {
            this.code = code;
        }

        @Override
        public int compareTo(Language o) {
            return getDisplayName2().compareTo(o.getDisplayName2());
        }

        String getCode() {
            return code;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Language)) {
                return false;
            } else {
                return ((Language) obj).code.equals(this.code);
            }
        }

        String getDisplayName2() {
            return new Locale(code).getDisplayName();
        }

        @Override
        public int hashCode() {
            return code.hashCode();
        }

        @Override

        public String toString() {
            // Prints the code with its display name, for example "fr - French" under an English
            // default locale.
            return code + " - " + getDisplayName2();
        }
    }
}
