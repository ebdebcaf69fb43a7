// Stand-in for the MireTix push SDK (not served): the listener the app registers for pushes.
package app.model;

public interface PushListener {

    void handlePayload(String payload);

    void onPushMessage(MediaItem item);
}
