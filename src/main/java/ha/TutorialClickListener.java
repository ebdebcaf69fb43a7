/*
 * Holds the activity and tutorial views passed in at construction and forwards every click, with
 * the clicked view, to the static ZalvozoSpeechEngine.advanceTutorialExternal. It keeps no state
 * beyond these references.
 */
package ha;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalvozo.indianweather.activities.ZalvozoSpeechEngine;

/**
 * Click listener of the first-run tutorial: each tap moves the tutorial on by one step.
 */
public final class TutorialClickListener implements View.OnClickListener {

    /**
     * Final references set once in the constructor, so the same views go out on every click.
     */
    private final ZalvozoSpeechEngine activity;
    private final TextView nextButton;
    private final Dialog dialog;
    private final RelativeLayout voiceLayout;
    private final CardView voiceCard;
    private final CardView languageCard;
    private final ImageView languageImage;

    public TutorialClickListener(ZalvozoSpeechEngine activity, TextView nextButton, Dialog dialog, RelativeLayout voiceLayout, CardView voiceCard, CardView languageCard, ImageView languageImage) {
        this.activity = activity;
        this.nextButton = nextButton;
        this.dialog = dialog;
        this.voiceLayout = voiceLayout;
        this.voiceCard = voiceCard;
        this.languageCard = languageCard;
        this.languageImage = languageImage;
    }

    @Override
    public void onClick(View v) {
        // The tapped view goes last, after the stored views.
        ZalvozoSpeechEngine.advanceTutorialExternal(activity, nextButton, dialog, voiceLayout, voiceCard, languageCard, languageImage, v);
    }
}
