/*
 * Sizes the pager to its first child: onMeasure measures child 0 with no height limit, then hands
 * that child's measured height to ViewPager as an exact height.
 */
package com.zalvozo.indianweather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto resize ViewPager height to its child content height
 */
public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            //Get first child
            View firstChild = getChildAt(0);
            if (firstChild != null) {
                // UNSPECIFIED lets the child report its full natural height. Only child 0 is
                // measured, so pages taller than it are cut to its height.
                firstChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); //Make the measures first
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(firstChild.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }
}
