/* Stand-in for the kwad ad SDK (not served): plain, shows no ad. */
package com.kwad.sdk.api;

import android.view.ViewGroup;

public interface KsContentPage {
    interface ContentItem { }

    interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageLeave(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageResume(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);
        void onVideoPlayError(ContentItem item, int what, int extra);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayStart(ContentItem item);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup rootView);
        void removeView(ViewGroup rootView);
    }
}
