/*
 * A FrameLayout that watches touches on their way to its children and passes each event its
 * gesture detector accepts, by default a single-tap release, to the listener given to
 * setOnTouchListener. The overridden setOnTouchListener only stores the listener, so the listener
 * hears events from the intercept path rather than being attached to the view in the usual way.
 */
package com.greedygame.android.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomViewGroup extends FrameLayout {
    private GestureDetector gestureDetector;
    private OnTouchListener touchListener;

    public CustomViewGroup(Context context) {
        super(context);
        initGestureDetector();
    }

    public void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
    }

    public CustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CustomViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result is returned either way, so children still receive the touch; the
        // listener is told about it in addition, not instead.
        if (gestureDetector.onTouchEvent(ev)) {
            touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    /**
     * Returning true here makes gestureDetector.onTouchEvent report true when a single tap is
     * released; other gestures keep the default false.
     */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
