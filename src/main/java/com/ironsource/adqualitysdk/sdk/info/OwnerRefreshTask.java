package com.ironsource.adqualitysdk.sdk.info;

final class OwnerRefreshTask extends BaseTask {
    private ActionTracker.TrackerSession owner;
    private Response callback;

    OwnerRefreshTask(ActionTracker.TrackerSession session, Response response) {
        owner = session;
        callback = response;
    }

    @Override
    public final void run() {
        Response resolved = (Response) ActionTracker.TrackerSession.resolve(new Object[] {owner, callback}, 1824854862, -1824854862, (int) System.currentTimeMillis());
        // Deliver the resolved callback only while the owner session is still running; once it has
        // stopped, the callback is dropped without notice.
        if (owner.isRunning()) {
            resolved.deliver();
        }
    }
}
