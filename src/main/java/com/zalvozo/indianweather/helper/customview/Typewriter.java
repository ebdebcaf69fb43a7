/*
 * Text view holding a runnable that reveals the stored text one more character per run. The
 * runnable re-posts itself through a Handler every characterDelay milliseconds, 500 by default.
 */
package com.zalvozo.indianweather.helper.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Typewriter extends AppCompatTextView {

    private CharSequence text;
    private int index;
    private long characterDelay = 500;

    private Handler handler = new Handler();
    // Shows one more character of the text per tick until all of it is visible
    private Runnable typeRunnable = new Runnable() {

        @Override
        public void run() {
            // With text "ab" and index 0, the runs show "", "a" and "ab", after which index is 3
            // and posting stops. Text must be non-null and index at most its length.
            setText(text.subSequence(0, index++));

            if(index <= text.length()){
                handler.postDelayed(typeRunnable, characterDelay);
            }

        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long millis){
        characterDelay = millis;
    }

}
