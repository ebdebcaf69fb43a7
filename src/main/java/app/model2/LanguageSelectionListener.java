/*
 * The constructor fills a nine-entry list, builds the dialog with a list of those entries and
 * shows it, so building an instance is enough to display it. Picking a row dismisses the dialog
 * and passes that entry's stored code to the Listener.
 */
package app.model2;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;

import java.util.ArrayList;
import java.util.List;

import adapters.LanguageAdapter;

/**
 * Shows the speech-language list as a dialog when built. Each entry's name is the language code
 * that is stored and reported; its code field holds the label the row shows.
 */
public class LanguageSelectionListener implements LanguageAdapter.OnLanguageSelectedListener {

    private final Listener listener;
    private final Dialog dialog;
    private final List<CityInfo> languages = new ArrayList<>();

    public interface Listener {
        void onLanguageSelected(String languageCode);
    }

    public LanguageSelectionListener(Activity activity, Listener listener) {
        this.listener = listener;
        // The row order comes from this array, and the positions the adapter reports index back
        // into the same list.
        String[][] list = {{"hi", "Hindi"}, {"mr", "Marathi"}, {"ar", "Arabic"}, {"bn", "Bengali"}, {"gu", "Gujarati"},
                {"kn", "Kannada"}, {"ta", "Tamil"}, {"te", "Telugu"}, {"en", "English"}};
        for (String[] item : list) {
            CityInfo info = new CityInfo();
            info.setName(item[0]);
            info.setCode(item[1]);
            languages.add(info);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_speech_language);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_languages);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new LanguageAdapter(activity, languages, this));
        // The dialog is shown from the constructor, so callers need no further call.
        dialog.show();
    }

    @Override
    public void onLanguageSelected(Integer position) {
        dialog.dismiss();
        // Example: position 1 reports "mr" and position 8 reports "en".
        listener.onLanguageSelected(languages.get(position).getName());
    }
}
