/*
 * Holds the application Context taken from whatever Context the constructor receives, and keeps a
 * set of static values that are assigned once when the class loads.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class AppContextHolder {
    private Context context;

    private static int counter;
    private static int index;
    private static int seed;
    private static long key;
    private static char mask;

    static {
        counter = 1;
        initConstants();
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtime();
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.lastIndexOf("", '0');
        // With counter set to 1 just above, i is 28, so index becomes 28 and the odd-value branch
        // below is not taken.
        int i = counter + 27;
        index = i % 128;
        if (!(i % 2 == 0)) {
            try {
                int j = 30 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public AppContextHolder(Context context) {
        // Keeping the application Context means a passed Activity is not retained; a null argument
        // fails here with a NullPointerException.
        this.context = context.getApplicationContext();
    }

    static void initConstants() {
        seed = -592494492;
        mask = '\u485b';
        key = -9075107554481192860L;
    }
}
