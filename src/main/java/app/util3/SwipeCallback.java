package app.util3;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import adapters.AddedCitiesAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Applies the default swipe and drag visuals to the holder's container rather than the whole item
 * view. Every holder must be an AddedCitiesAdapter.ViewHolder, or the casts throw ClassCastException.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final SwipeListener listener;

    /**
     * Instantiates a new Swipe callback.
     *
     * @param dragDirs  the drag dirs
     * @param swipeDirs the swipe dirs
     * @param listener  the listener
     */
    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerViewReference,
                          final ViewHolder viewHolderOne,
                          final ViewHolder viewHolderTwo) {
        // Always accepts the move, but no data is reordered here.
        return true;
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolderReference, int actionState) {
        // The holder is null when the interaction ends; clearView handles resetting the view.
        if (viewHolderReference != null) {
            LinearLayout view = ((AddedCitiesAdapter.ViewHolder) viewHolderReference).container;
            ItemTouchUIUtil util = ItemTouchHelper.Callback.getDefaultUIUtil();
            util.onSelected(view);
        }
    }

    @Override
    public void onSwiped(ViewHolder viewHolderReference, int swipeDir) {
        // The position may be RecyclerView.NO_POSITION (-1) if the item is no longer in the
        // adapter; the listener receives it unchanged.
        this.listener.onItemSwiped(viewHolderReference, swipeDir, viewHolderReference.getAdapterPosition());
    }


    @Override
    public void clearView(RecyclerView recyclerViewReference, ViewHolder viewHolderReference) {
        LinearLayout view = ((AddedCitiesAdapter.ViewHolder) viewHolderReference).container;
        ItemTouchUIUtil util = ItemTouchHelper.Callback.getDefaultUIUtil();
        util.clearView(view);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas canvasReference,
                            RecyclerView recyclerViewReference,
                            ViewHolder viewHolderReference,
                            float passedDx,
                            float passedDy,
                            int actionState,
                            boolean isCurrentlyActive) {
        LinearLayout view = ((AddedCitiesAdapter.ViewHolder) viewHolderReference).container;
        ItemTouchUIUtil util = ItemTouchHelper.Callback.getDefaultUIUtil();
        // Only the container is translated, so anything outside it stays in place during a swipe.
        util.onDraw(canvasReference, recyclerViewReference, view, passedDx,
                passedDy, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas canvasReference,
                                RecyclerView recyclerViewReference,
                                ViewHolder viewHolderReference,
                                float passedDx,
                                float passedDy,
                                int actionState,
                                boolean isCurrentlyActive) {
        LinearLayout view = ((AddedCitiesAdapter.ViewHolder) viewHolderReference).container;
        ItemTouchUIUtil util = ItemTouchHelper.Callback.getDefaultUIUtil();
        util.onDrawOver(canvasReference, recyclerViewReference, view, passedDx,
                passedDy, actionState, isCurrentlyActive);
    }

    /**
     * The interface Swipe listener interface class to listen swipe listeners of items
     */
    public interface SwipeListener {

        /**
         * On item swiped method.
         *
         * @param reference the reference
         * @param direction the direction of swipe
         * @param position  the position of item
         */
        void onItemSwiped(ViewHolder reference, int direction, int position);

    }
}
