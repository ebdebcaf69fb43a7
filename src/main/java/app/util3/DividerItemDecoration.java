/*
 * Reserves space after each RecyclerView child and paints the theme's list divider into it. The
 * constructor reads android:listDivider from the context's theme once. getItemOffsets then adds a
 * bottom gap for vertical lists or a right gap for horizontal ones, sized by the drawable's
 * intrinsic height or width, and onDraw paints the drawable beside each attached child. If the
 * theme supplies no drawable, no gap is added and nothing is drawn.
 */
package app.util3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider Item Decoration class used for display divider between two items of Recyclerview.
 */
public class DividerItemDecoration extends     RecyclerView.ItemDecoration {

    /**
     * This is the attribute set passed to obtainStyledAttributes; index 0 of the returned array
     * corresponds to listDivider, hence getDrawable(0).
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private int orientation;
    private final Drawable divider;

    /**
     * Instantiates a new Divider item decoration.
     *
     * @param context     the context
     * @param orientation the orientation
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The theme's divider is read once here. recycle must follow the read and precede any
        // further use of the TypedArray, since it returns the array to a shared pool.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // Going through setOrientation means an invalid value throws during construction.
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // With no divider drawable, outRect is left as it was passed in, so no gap is reserved.
        if (orientation == RecyclerView.VERTICAL) {
            if ( divider != null) {
                outRect.set(0, 0, 0,  divider.getIntrinsicHeight());
            }
        } else {
            if ( divider != null ) {
                outRect.set(0, 0,  divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list needs horizontal lines between rows, hence drawHorizontal, and a
        // horizontal list needs vertical lines, hence drawVertical.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Draw vertical.
     *
     * @param canvas          the canvas
     * @param recyclerViewRef the recycler view ref
     */
    public void drawVertical(Canvas canvas, RecyclerView recyclerViewRef) {
        if (divider == null) {
            return;
        }
        final int top = recyclerViewRef.getPaddingTop();
        final int bottom = recyclerViewRef.getHeight() - recyclerViewRef.getPaddingBottom();
        final int childCount = recyclerViewRef.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerViewRef.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's right margin, is as wide as the drawable's
            // intrinsic width, and spans the list's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left +  divider.getIntrinsicWidth();

             divider.setBounds(left, top, right, bottom);
             divider.draw(canvas);
        }
    }

    /**
     * Draw horizontal.
     *
     * @param canvas                the canvas
     * @param recyclerViewReference the recycler view reference
     */
    public void drawHorizontal(Canvas canvas, RecyclerView recyclerViewReference) {
        if (divider == null) {
            return;
        }
        final int left = recyclerViewReference.getPaddingLeft();
        final int right = recyclerViewReference.getWidth() - recyclerViewReference.getPaddingRight();
        final int childCount = recyclerViewReference.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerViewReference.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 100, a bottomMargin of 8 and an intrinsic height of 2
            // give a strip from y 108 to y 110 across the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top +  divider.getIntrinsicHeight();
             divider.setBounds(left, top, right, bottom);
             divider.draw(canvas);
        }
    }

    /**
     * Sets orientation.
     *
     * @param orientation the orientation
     */
    public void setOrientation(int orientation) {
        // Only RecyclerView.HORIZONTAL and VERTICAL pass. Anything else throws before the field
        // changes, so a failed call keeps the previous orientation.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
