/*
 * Receives location fixes. The argument may be null, as @Nullable marks.
 */
package listeners;

import android.location.Location;

import androidx.annotation.Nullable;

public interface LocationUpdateListener {
    void onLocationChanged(@Nullable Location location);
}
