// Stand-in for the IronSource mediation ad SDK (not served): no ad ever loads or is ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public class IronSource {

    public static void init(Context context, String appKey) {
    }

    public static void setUserId(String userId) {
    }

    // No advertising id is read on this stand-in.
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
