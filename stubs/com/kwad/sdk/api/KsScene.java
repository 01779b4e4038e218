/* Stand-in for the kwad ad SDK (not served): plain, shows no ad. */
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;

    KsScene(long posId) { this.posId = posId; }

    public static class Builder {
        private final long posId;
        public Builder(long posId) { this.posId = posId; }
        public KsScene build() { return new KsScene(posId); }
    }
}
