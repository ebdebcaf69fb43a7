/*
 * Seek bar that first runs its normal drawing, then paints its progress as two-digit text centred
 * on the thumb, using a Paint built once in the constructor.
 */
package com.zalvozo.indianweather.helper.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zalvozo.indianweather.R;

public class ThumbProgressView extends AppCompatSeekBar {

    private Paint paint;

    public ThumbProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // In pixels, not scaled for screen density.
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the two-digit progress value centred on the thumb
        String theValue = getProgress() <= 9 ? "0"+getProgress() : String.valueOf(getProgress());
        // Values up to 9 get a leading zero (7 shows "07", 15 stays "15"). The baseline sits half
        // of (descent + ascent) below the thumb centre, so ascent -28 and descent 7 put it 10.5 px
        // lower, which centres the digits vertically.
        canvas.drawText(theValue, getThumb().getBounds().centerX(),getThumb().getBounds().centerY() - (paint.descent() + paint.ascent()) / 2,paint);
    }
}
