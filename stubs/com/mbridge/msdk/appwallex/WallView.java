/* Stand-in for the mbridge ad SDK's app-wall view (not served): plain, shows no ad; keeps what it is handed. */
package com.mbridge.msdk.appwallex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import unnamed.AppWallWrapper;
import unnamed.WallViewDelegate;

public class WallView extends View {
    public WallViewDelegate delegate;
    public Bundle params;
    public AppWallWrapper.LoadingEndListener loadingEndListener;
    public AppWallWrapper.WallClickListener wallClickListener;
    public AppWallWrapper.CampaignClickListener campaignClickListener;
    public AppWallWrapper.NoMoreDataListener noMoreDataListener;

    public WallView(Context context, WallViewDelegate delegate) { super(context); this.delegate = delegate; }
    public void setParamsIntent(Bundle bundle) { params = bundle; }
    public void setAppWallViewLoadingEndListener(AppWallWrapper.LoadingEndListener listener) { loadingEndListener = listener; }
    public void setmWallViewClickListener(AppWallWrapper.WallClickListener listener) { wallClickListener = listener; }
    public void setAppWallViewCampaignClickListener(AppWallWrapper.CampaignClickListener listener) { campaignClickListener = listener; }
    public void setAppWallViewNoMoreDateListener(AppWallWrapper.NoMoreDataListener listener) { noMoreDataListener = listener; }
    public void refresh() { }
    public void destory() { }
}
