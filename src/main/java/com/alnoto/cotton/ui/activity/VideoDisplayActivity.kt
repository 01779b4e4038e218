/*
 * Builds a two-page pager holding the video and an info line, and wires the danmaku, search and
 * floating buttons. It then plays the play_url extra if there is one. openUrl picks a source in
 * order: a local.m3u8 in the folder M3U8DownloadManager.dir gives for the url, then any non-m3u8
 * url directly, else the playlist played through the local proxy on a worker thread. The companion
 * getters let listener and adapter classes reach the private views.
 */
package com.alnoto.cotton.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import com.alnoto.cotton.R
import com.alnoto.cotton.base.BaseActivity
import com.alnoto.cotton.widget.DanmakuView
import com.alnoto.cotton.widget.FloatingControl
import com.alnoto.cotton.widget.PercentView
import unnamed.InputDialog
import unnamed.M3U8DownloadManager
import java.io.File
import kotlin.concurrent.thread

/** The player screen: plays play_url (a downloaded one from its local.m3u8, an m3u8 through the local proxy), with danmaku, url search and floating mode. */
class VideoDisplayActivity : BaseActivity() {
    /**
     * The same map object goes to proxy, which keeps it, so later changes made through getHeaders
     * reach later segment fetches.
     */
    private val headers = HashMap<String, String>()
    private lateinit var percentView: PercentView
    private var danmakuView: DanmakuView? = null
    private var controlView: FloatingControl? = null
    private var pageViews: MutableList<View>? = null
    lateinit var videoView: VideoView
    val callback = DisplayActivityCallback()

    fun getHeaders() = headers
    /**
     * percentView is lateinit, so calling this before initView throws.
     */
    fun getPercentView() = percentView

    override fun initLayout() = R.layout.activity_video_display

    override fun initView() {
        percentView = findViewById<PercentView>(R.id.percent_view)!!
        danmakuView = findViewById(R.id.danmaku_view)
        controlView = FloatingControl(this)
        videoView = VideoView(this)
        val info = TextView(this)
        // Missing extras read as 0, giving VIDEO_ID 0 · 0.
        info.text = "VIDEO_ID ${intent.getLongExtra("VIDEO_ID", 0)} · ${intent.getIntExtra("position", 0)}"
        // List order is page order: page 0 is the video, page 1 the info text.
        pageViews = mutableListOf(videoView, info)
        // The adapter reads pageViews, so that list has to be set before this line.
        findViewById<ViewPager>(R.id.view_pager)!!.adapter = VideoPagerAdapter(this)
        findViewById<View>(R.id.btn_danmaku)!!.setOnClickListener { showDanmakuDialog() }
        findViewById<View>(R.id.btn_search)!!.setOnClickListener { showSearchDialog() }
        findViewById<View>(R.id.btn_float)!!.setOnClickListener { OverlayPermissionRequest(this)() }
        findViewById<FrameLayout>(R.id.express_ad_container)!!.viewTreeObserver
            .addOnGlobalLayoutListener(AdContainerLayoutListener(window.decorView))
    }

    override fun initData() {
        // Set before openUrl, so the first playlist and segment fetches carry it.
        headers["User-Agent"] = "Mozilla/5.0"
        intent.getStringExtra("play_url")?.let { openUrl(it) }
    }

    override fun initSetting() {}

    fun openUrl(url: String) {
        // A saved download wins even over a non-m3u8 url, since it is checked first.
        val saved = File(M3U8DownloadManager.dir(this, url), "local.m3u8")
        if (saved.exists()) return play(saved.path)
        // A url without .m3u8, such as an mp4 link, goes straight to VideoView without the
        // headers.
        if (!url.contains(".m3u8")) return play(url)
        thread {
            try {
                // A null result ends the thread without playing or reporting anything.
                val m3u8 = fetchM3u8(url, this) ?: return@thread
                // proxy blocks on the playlist fetch, which is why this runs on a worker thread,
                // and play has to go back to the UI thread.
                val local = LocalProxyServerFactory().proxy(m3u8.url, headers, ProxyUrlProgressCallback(this), callback)
                runOnUiThread { play(local) }
            } catch (e: Exception) {
                // Reported from the worker thread, unlike the proxy's own callback, which is
                // posted to the main thread.
                callback.onCallback(unnamed.CallbackResult(false, e.toString()))
            }
        }
    }

    private fun play(url: String) {
        // The floating window plays whatever this screen last played.
        controlView?.url = url
        videoView.setVideoPath(url)
        videoView.start()
    }

    private fun showDanmakuDialog() = InputDialog(this, "发个弹幕").apply {
        input.addTextChangedListener(ButtonEnableTextWatcher(send, input))
        input.setOnEditorActionListener(DanmakuEditorActionListener(input, this@VideoDisplayActivity, this))
        show()
    }

    private fun showSearchDialog() = InputDialog(this, "输入视频地址").apply {
        input.addTextChangedListener(ButtonEnableTextWatcher(send, input))
        input.setOnEditorActionListener(SearchEditorActionListener(input, this@VideoDisplayActivity, this))
        show()
    }

    companion object {
        /**
         * Give the listener and adapter classes access to the private views.
         */
        fun getDanmakuView(activity: VideoDisplayActivity) = activity.danmakuView
        fun getControlView(activity: VideoDisplayActivity) = activity.controlView
        fun getPageViews(activity: VideoDisplayActivity) = activity.pageViews
    }
}
