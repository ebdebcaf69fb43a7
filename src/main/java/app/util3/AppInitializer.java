/*
 * A context goes into initialize, but its body is empty, so calling it has no effect.
 */
package app.util3;

import android.content.Context;

public class AppInitializer {

    public static void initialize(Context context) {
    }
}
