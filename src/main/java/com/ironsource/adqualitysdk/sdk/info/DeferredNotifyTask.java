/*
 * Defers delivery of a tracker callback: when run as a task, it passes the holder's callback and
 * response to the holder's owner for dispatch.
 */
package com.ironsource.adqualitysdk.sdk.info;

final class DeferredNotifyTask extends BaseTask {
    private ActionTracker.TrackerSession.TrackerCallbackHolder context;

    DeferredNotifyTask(ActionTracker.TrackerSession.TrackerCallbackHolder holder) {
        context = holder;
    }

    @Override
    public final void run() {
        context.owner.dispatchCallback(context.callback, context.response, false);
    }
}
