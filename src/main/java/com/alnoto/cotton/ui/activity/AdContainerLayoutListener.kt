/*
 * Waits until the ad container has been laid out and has a real width, then detaches itself so it
 * runs only once and, when the BANNER_2 config switch is on, sets the container height to 9/16 of
 * that width.
 */
package com.alnoto.cotton.ui.activity

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.alnoto.cotton.R
import com.alnoto.cotton.common.App
import unnamed.ConfigSwitch

class AdContainerLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        val width = view.findViewById<FrameLayout>(R.id.express_ad_container)!!.width
        val layoutParams = view.findViewById<FrameLayout>(R.id.express_ad_container)!!.layoutParams
        Log.i("width", "" + width)
        // Removing the listener here keeps later layout passes from resizing the container again.
        view.findViewById<FrameLayout>(R.id.express_ad_container)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val map: Map<String, String>? = App.config.map()
        // 按 16:9 调整广告容器高度
        if (ConfigSwitch.isOn(map?.get("BANNER_2"))) {
            // Integer math truncates, so a width of 1080 gives 9720 / 16 = 607.
            layoutParams.height = width * 9/16
            view.findViewById<FrameLayout>(R.id.express_ad_container)!!.layoutParams = layoutParams
        }

    }
}
