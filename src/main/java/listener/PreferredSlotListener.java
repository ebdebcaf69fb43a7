/*
 * Callback taking a response string, a layer string and an active flag.
 */
package listener;

public interface PreferredSlotListener {
    void onPreferredSlotReceived(String response, String layer, boolean isActive);
}
