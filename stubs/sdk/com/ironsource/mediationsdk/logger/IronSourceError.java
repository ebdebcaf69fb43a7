// Stand-in for the IronSource mediation ad SDK (not served): the error an ad callback carries.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
