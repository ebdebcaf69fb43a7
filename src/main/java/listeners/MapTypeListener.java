/*
 * Callback that hands over a map URL string.
 */
package listeners;

public interface MapTypeListener {
    void onMapUrlReceived(String url);
}
