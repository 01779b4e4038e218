/*
 * Adds a 480 by 270 pixel VideoView playing url in an overlay window that never takes focus, and
 * removes it again on stop.
 */
package com.alnoto.cotton.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import android.widget.VideoView

/** Plays the current url in a small window over other apps (needs the overlay permission). */
class FloatingControl(context: Context) {
    /**
     * The window manager and the floating VideoView use the application context rather than the
     * activity.
     */
    private val context = context.applicationContext
    private val windowManager = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var view: VideoView? = null
    var url: String? = null

    fun start() {
        // Does nothing until url is set.
        val u = url ?: return
        // TYPE_APPLICATION_OVERLAY exists from API 26; older versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val v = VideoView(context)
        windowManager.addView(v, WindowManager.LayoutParams(480, 270, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT))
        v.setVideoPath(u)
        v.start()
        view = v
    }

    fun stop() {
        // Does nothing when no window is shown.
        view?.let { windowManager.removeView(it) }
        view = null
    }
}
