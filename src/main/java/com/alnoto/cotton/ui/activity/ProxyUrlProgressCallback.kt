/*
 * Progress callback for the proxy URL that logs each percent and shows it on the activity's
 * percent view.
 */
package com.alnoto.cotton.ui.activity

import android.util.Log

internal class ProxyUrlProgressCallback(private val activity: VideoDisplayActivity) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        Log.e("M3u8proxyUrl", percent.toString())
        activity.getPercentView().setPercent(percent)
    }
}
