/*
 * Keeps a single shared list of views and reports additions and removals to registered
 * ViewListeners. Adding a listener asks ViewRegistry to start observing and replays the views
 * already tracked. Removing the last listener asks it to stop. On each change the listener
 * collects the current views through ViewCollector, compares them with the tracked list using
 * previousViews as scratch space, and fires onViewAdded or onViewRemoved for each difference.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the collected views.
 * Additionally it allows you to register listeners to events for added and removed views.
 */
public final class ViewTracker {
    private static int callIndex;
    private static int[] keyState;
    private static int seq;

    /**
     * Views that have been reported as added and not yet as removed.
     */
    private List<View> currentViews = new ArrayList<>();
    private List<ViewListener> listeners = new ArrayList<>();
    /**
     * Scratch list used only within onViewChanged; it is cleared at the end of each run, so it is
     * empty between runs.
     */
    private List<View> previousViews = new ArrayList<>();
    /**
     * A single instance serves every start and stop request, so ViewRegistry sees the same
     * listener object each time.
     */
    private ViewChangeListener changeListener;

    private static ViewTracker instance;

    static {
        callIndex = 1;
        initEmptyArray();
        Color.rgb(0, 0, 0);
        int i = seq + 93;
        callIndex = i % 128;
        int i2 = i % 2;
    }

    /**
     * Called on every addListener, so ViewRegistry receives one start task per added listener.
     */
    private void startObserving() {
        ViewRegistry registry = ViewRegistry.getInstance();
        ViewChangeListener listener = changeListener;
        Dispatcher.execute(new ViewRegistry.StartObservingTask(registry, listener));
        int i = seq + 77;
        callIndex = i % 128;
        int i2 = i % 2;
    }

    /**
     * Synchronized on this, like listener removal, so the list is not changed by a removal while
     * it is being iterated.
     */
    private synchronized void notifyRemoved(View view) {
        Iterator<ViewListener> it = listeners.iterator();
        int i = callIndex + 65;
        seq = i % 128;
        boolean z = i % 2 != 0;
        while (it.hasNext()) {
            int i2 = callIndex + 59;
            seq = i2 % 128;
            if (!(i2 % 2 != 0)) {
                it.next().onViewRemoved(view);
            } else {
                it.next().onViewRemoved(view);
                int k = 95 / 0;
            }
        }
    }

    /**
     * Used by the anonymous change listener and the replay task to reach the private list.
     */
    static List<View> currentViewsOf(ViewTracker tracker) {
        int current = callIndex;
        int i = current + 3;
        seq = i % 128;
        int odd = i % 2 != 0 ? 1 : 0;
        List<View> views = tracker.currentViews;
        if (odd == 1) {
            int k = 63 / 0;
        }
        current += 7;
        seq = current % 128;
        int i2 = current % 2;
        return views;
    }

    static void initEmptyArray() {
        keyState = new int[]{};
    }

    static void fireRemoved(ViewTracker tracker, View view) {
        int i = seq + 39;
        callIndex = i % 128;
        int i1 = i % 2;
        tracker.notifyRemoved(view);
        int i2 = callIndex + 15;
        seq = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * args[0] is the tracker and args[1] the listener; observing stops only when the removal
     * leaves the list empty.
     */
    private static Object doRemoveListener(Object[] args) {
        ViewTracker collector = (ViewTracker) args[0];
        ViewListener listener = (ViewListener) args[1];
        synchronized (collector) {
            collector.listeners.remove(listener);
            if (collector.listeners.size() == 0) {
                collector.stopObserving();
            }
        }
        return null;
    }

    static List<View> previousViewsOf(ViewTracker tracker) {
        int i = callIndex + 105;
        int i1 = seq = i % 128;
        int i2 = i % 2;
        List<View> views = tracker.previousViews;
        int i3 = i1 + 43;
        callIndex = i3 % 128;
        int i4 = i3 % 2;
        return views;
    }

    /**
     * Runs only after the listener list has become empty.
     */
    private void stopObserving() {
        ViewRegistry registry = ViewRegistry.getInstance();
        ViewChangeListener listener = changeListener;
        Dispatcher.execute(new ViewRegistry.StopObservingTask(registry, listener));
        int i = seq + 19;
        callIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private synchronized void notifyAdded(View view) {
        int i = callIndex + 49;
        seq = i % 128;
        boolean z = i % 2 != 0;
        Iterator<ViewListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewAdded(view);
        }
        int i2 = callIndex + 57;
        seq = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    static void fireAdded(ViewTracker tracker, View view) {
        int i = callIndex + 37;
        seq = i % 128;
        int i1 = i % 2;
        tracker.notifyAdded(view);
        int i2 = callIndex + 61;
        seq = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Only args is used; a, b and c have no effect on the result.
     */
    public static Object dispatchRemove(Object[] args, int a, int b, int c) {
        return doRemoveListener(args);
    }

    /**
     * Static synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized ViewTracker getInstance() {
        int i = seq + 17;
        callIndex = i % 128;
        if (i % 2 != 0) {
            if (instance != null) {
                return instance;
            }
        } else {
            ViewTracker collector = instance;
            int k = 13 / 0;
            if (collector != null) {
                return instance;
            }
        }
        instance = new ViewTracker();
        int i2 = callIndex + 33;
        seq = i2 % 128;
        int i3 = i2 % 2;
        return instance;
    }

    private ViewTracker() {
        final ViewTracker that = this;
        this.changeListener = new ViewChangeListener() {
            @Override
            public final void onViewChanged() {
                // The views reported by ViewCollector for this run.
                List<View> viewsInView = (List) ViewCollector.collect(new Object[0], 1195305127, -1195305126, (int) System.currentTimeMillis());
                previousViewsOf(that).clear();
                // previousViews starts as a copy of the tracked views; each view still present is
                // removed from it below, so whatever is left has disappeared.
                previousViewsOf(that).addAll(currentViewsOf(that));
                View currentStr;
                for (int i = 0; i < viewsInView.size(); i++) {
                    currentStr = viewsInView.get(i);
                    previousViewsOf(that).remove(currentStr);
                    // Example: tracked [A, B] and collected [B, C]. The copy [A, B] loses B and C,
                    // leaving [A]. C is new, so it is added and fired. A is then removed and fired
                    // as removed, giving [B, C].
                    if (!currentViewsOf(that).contains(currentStr)) {
                        currentViewsOf(that).add(currentStr);
                        fireAdded(that, currentStr);
                    }
                }

                // Every view left in previousViews is no longer collected, so it is dropped from
                // the tracked list and reported as removed.
                for (int j = 0; j < previousViewsOf(that).size(); j++) {
                    currentStr = previousViewsOf(that).get(j);
                    currentViewsOf(that).remove(currentStr);
                    fireRemoved(that, currentStr);
                }

                // Clearing restores the empty scratch state that the next run starts from.
                previousViewsOf(that).clear();
            }
        };
    }

    /**
     * Adds a new ViewListener.
     * The new listener is called for every currently tracked view.
     *
     * @param listener the listener to add to the registry
     */
    public final void addListener(final ViewListener listener) {
        // Only the add is locked; starting observation and the replay happen outside the lock.
        synchronized (this) {
            listeners.add(listener);
        }
        startObserving();
        final ViewTracker that = this;
        // The replay is posted so the new listener receives existing views through Dispatcher
        // rather than on the caller's thread.
        Dispatcher.post(new BaseTask() {
            @Override
            public final void run() {
                Iterator<View> it = currentViewsOf(that).iterator();
                while (it.hasNext()) {
                    listener.onViewAdded(it.next());
                }
            }
        });
    }

    /**
     * Removes a previously registered ViewListener.
     *
     * @param listener the listener to remove from the registry
     */
    public final void removeListener(ViewListener listener) {
        // The identity hash and the two constants are ignored by dispatchRemove, which only
        // removes the listener.
        dispatchRemove(new Object[]{this, listener}, -1063149000, 1063149000, System.identityHashCode(this));
    }
}
