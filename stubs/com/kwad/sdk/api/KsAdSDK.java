/* Stand-in for the kwad ad SDK (not served): plain, shows no ad. */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager MANAGER = new KsLoadManager();
    public static KsLoadManager getLoadManager() { return MANAGER; }
}
