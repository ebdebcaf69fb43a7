// Stand-in for the IronSource mediation ad SDK (not served): an ad impression's data.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
