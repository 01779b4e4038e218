/* Stand-in for the kwad ad SDK (not served): plain, shows no ad. */
package com.kwad.sdk.api;

public class KsLoadManager {
    public KsHorizontalFeedPage loadHorizontalNewsFeedPage(KsScene scene) { return new KsHorizontalFeedPage(); }
}
