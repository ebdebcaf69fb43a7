// Stand-in for the MireTix push SDK (not served): the text it shows when notifications are off.
package app.model;

import com.zalvozo.indianweather.R;

public class StringResources {

    public static final int notificationsDisabledMessage = R.string.push_notifications_disabled;
}
