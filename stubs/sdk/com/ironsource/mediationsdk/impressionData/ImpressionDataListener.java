// Stand-in for the IronSource mediation ad SDK (not served): impression callback the app implements.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {

    void onImpressionSuccess(ImpressionData impressionData);
}
