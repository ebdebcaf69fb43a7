// Stand-in for the IronSource mediation ad SDK (not served): the banner size the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize SMART = new ISBannerSize();
}
