/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.appwall.service;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public class HandlerProvider {
    public void insetView(ViewGroup container, Object view, Map<String, Object> params) { }
    public void load() { }
    public void release() { }
    public void startShuffleOrAppwall(Context context, Map<String, Object> params) { }
}
