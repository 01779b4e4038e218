/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.interstitial.c;

import android.content.Context;

import java.util.Map;

/** Interstitial handler: keeps what it is given; loads nothing. */
public class a {
    public Context context;
    public Map<String, Object> params;
    public Object listener;
    public int loads, shows;

    public void a(Context context, Map<String, Object> map) { this.context = context; this.params = map; }
    public String b() { return ""; }
    public void a() { loads++; }
    public void c() { shows++; }
    public void a(Object listener) { this.listener = listener; }
}
