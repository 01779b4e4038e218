/* Stand-in for the kwad ad SDK (not served): plain, shows no ad. */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** An empty page: its fragment shows nothing. */
public class KsHorizontalFeedPage {
    private final Fragment fragment = new Fragment();
    public void setPageListener(KsContentPage.PageListener l) { }
    public void setVideoListener(KsContentPage.VideoListener l) { }
    public void setExternalViewControlListener(KsContentPage.ExternalViewControlListener l) { }
    public Fragment getFragment() { return fragment; }
}
