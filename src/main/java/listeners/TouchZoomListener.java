/*
 * Pinch-to-zoom: a ScaleGestureDetector built on the first touch multiplies one shared scale by
 * each gesture's factor and applies the result to the most recently touched view.
 */
package listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TouchZoomListener implements View.OnTouchListener {

    private final Context context;
    private ScaleGestureDetector detector;
    private View view;
    private float scale = 1f;

    public TouchZoomListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // Clamped to 1..5. At 4 with factor 1.5 the product 6 becomes 5, and at 1 with
                    // factor 0.8 it stays 1.
                    scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }
        view = v;
        detector.onTouchEvent(event);
        // Consumes every touch event.
        return true;
    }
}
