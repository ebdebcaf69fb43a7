/*
 * Reports when the app leaves and later returns to the foreground by watching activity lifecycle
 * callbacks on the main thread. Each pause schedules a DelayedResumeTask 500 ms later. A created,
 * started, resumed or destroyed activity cancels any pending task, so moving between activities
 * inside that window reports nothing. If the task does run, it calls onPause and sets resumed, and
 * the next onActivityResumed then reports onResume and clears the flag. release cancels pending
 * work and unregisters the callbacks.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Detects when the application moves from background to foreground,
 * notifying the provided callback.
 */
public final class ForegroundWatcher {
    private ActivityCallbacks callbacks;
    ResumeCallback listener;
    private Handler handler;
    /**
     * Set only by DelayedResumeTask after a pause has gone 500 ms without being cancelled; it
     * makes the next resume count as a return to the foreground.
     */
    boolean resumed = false;

    /**
     * @param listener callback to notify on resume
     */
    public ForegroundWatcher(ResumeCallback listener) {

        this.listener = listener;
        // A main-looper handler makes the delayed task run on the same thread as the lifecycle
        // callbacks, so the resumed flag is read and written on one thread.
        this.handler = new Handler(Looper.getMainLooper());

        final ForegroundWatcher that = this;
        this.callbacks = new ActivityCallbacksAdapter() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                that.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                that.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // Only a resume that follows a reported pause notifies the listener; ordinary
                // resumes between activities fall through to the cancel below.
                if (that.resumed) {
                    that.resumed = false;
                    if (that.listener != null) {
                        that.listener.onResume(activity);
                    }
                }
                that.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // Example: activity A pauses and B is created 200 ms later; B's onActivityCreated
                // removes this task, so neither onPause nor onResume is reported.
                that.handler.postDelayed(new DelayedResumeTask(that, activity), 500);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                that.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        };
        ActivityCallbackRegistry.getInstance().register(this.callbacks);
    }

    /** Stops tracking and releases internal resources. */
    public final void release() {
        // Pending tasks are cancelled before unregistering, so no delayed onPause can reach the
        // listener after release.
        handler.removeCallbacksAndMessages(null);
        if (callbacks != null) {
            ActivityCallbackRegistry.getInstance().unregister(callbacks);
            callbacks = null;
        }
    }

    static final class DelayedResumeTask extends BaseTask {
        private ForegroundWatcher watcher;
        private Activity activity;

        DelayedResumeTask(ForegroundWatcher watcher, Activity activity) {
            this.watcher = watcher;
            this.activity = activity;
        }

        @Override
        public final void run() {
            // The flag is set before the listener runs, so a resume triggered from inside onPause
            // still sees it.
            this.watcher.resumed = true;
            if (this.watcher.listener != null) {
                this.watcher.listener.onPause(this.activity);
            }
        }
    }
}
