/*
 * A spinner dialog built from the progress_dialog layout, with its indeterminate bar tinted. The
 * tint comes from a colour resource resolved in the constructor, and create uses R.color.orange.
 * show sets spinner style and a transparent window background before calling super.show. onCreate,
 * which runs on the first show, inflates the layout and applies the tint.
 */
package app.util3;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zalvozo.indianweather.R;

public class LoadingDialog extends ProgressDialog {
    private final int tintColor;
    private Context context;
    private Drawable progressDrawable;
    private ImageView progressImageView;
    private ProgressBar progressBar;

    public LoadingDialog(Context context, int progressColorResId) {
        super(context);
        this.context = context;
        // The colour is resolved once here, so an unknown resource id throws
        // Resources.NotFoundException from the constructor, not at show time.
        tintColor = ContextCompat.getColor(context, progressColorResId);
    }
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context, R.color.orange);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        progressImageView = (ImageView) findViewById(R.id.progressImage);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressImageView.setImageDrawable(progressDrawable);
        // MULTIPLY blends the tint with the drawable's own colours channel by channel instead of
        // replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void show() {
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }
}
