/*
 * Robolectric tests of VideoDisplayActivity on SDK 35. An in-process HTTP server, started in the
 * field initializer and stopped after each test, serves a master playlist, a media playlist and
 * two segments. The tests check that remote playlists are replayed through a local proxy with the
 * same bytes, and that a url with a saved local.m3u8 plays from that file. They also cover the
 * danmaku and search input dialogs and the 16:9 ad container.
 */
package com.alnoto.cotton.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alnoto.cotton.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.InputDialog
import unnamed.M3U8DownloadManager
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoDisplayActivityTest {
    /**
     * 3000 bytes of (index * 7) truncated to a byte. b.ts serves the reverse, so segment order and
     * content can both be checked.
     */
    private val segment = ByteArray(3000) { (it * 7).toByte() }
    /**
     * Port 0 lets the system pick a free port. base is built from the port actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v/master.m3u8") { it.reply("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlist.m3u8\n".toByteArray()) }
        // The first segment is relative (a.ts) and the second is root-relative (/v/b.ts). Both
        // resolve into /v/.
        createContext("/v/list.m3u8") { it.reply("#EXTM3U\n#EXTINF:2,\na.ts\n#EXTINF:2,\n/v/b.ts\n#EXT-X-ENDLIST\n".toByteArray()) }
        createContext("/v/a.ts") { it.reply(segment) }
        createContext("/v/b.ts") { it.reply(segment.reversedArray()) }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}/v/"

    private fun com.sun.net.httpserver.HttpExchange.reply(body: ByteArray) {
        // The length goes in the header first. use closes the body, which ends the exchange.
        sendResponseHeaders(200, body.size.toLong()); responseBody.use { it.write(body) }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * A null url starts the screen with nothing to play, for the dialog and layout tests.
     */
    private fun start(url: String?) = Robolectric.buildActivity(VideoDisplayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity::class.java).putExtra("play_url", url)).setup().get()

    /**
     * Clicks the button and returns the dialog it opened, taken as the latest shown dialog.
     */
    private fun openDialog(a: VideoDisplayActivity, button: Int): InputDialog {
        a.findViewById<android.view.View>(button)!!.performClick()
        return ShadowDialog.getLatestDialog() as InputDialog
    }

    @Test
    fun playsPlaylistThroughLocalProxy() = playsThroughLocalProxy("list.m3u8")

    @Test
    fun playsMasterPlaylistsStreamThroughLocalProxy() = playsThroughLocalProxy("master.m3u8")

    @Test
    fun playsDownloadedUrlFromItsLocalPlaylist() {
        // Saves a playlist where the download for this url would live. The video view must then
        // get that file path, not a server url.
        val saved = File(M3U8DownloadManager.dir(RuntimeEnvironment.getApplication(), base + "list.m3u8"), "local.m3u8")
        saved.parentFile!!.mkdirs(); saved.writeText("#EXTM3U\n#EXTINF:2,\n0.ts\n#EXT-X-ENDLIST\n")
        assertEquals(saved.path, shadowOf(start(base + "list.m3u8").videoView).videoPath)
    }

    private fun playsThroughLocalProxy(playlist: String) {
        val a = start(base + playlist)
        // Polls for up to 10 s, idling the main looper every 20 ms, until the percent view reads
        // "100%".
        val deadline = System.currentTimeMillis() + 10000
        while (a.getPercentView().text != "100%" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals("100%", a.getPercentView().text.toString())
        val local = shadowOf(a.videoView).videoPath
        // The playback path must be a loopback http url ending in /index.m3u8, not the server's
        // own playlist path.
        assertTrue(local, local.startsWith("http://127.0.0.1:") && local.endsWith("/index.m3u8"))
        // Keeps the non-blank, non-comment lines, which are the segment URIs the proxy lists.
        val segs = URL(local).readText().lines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(2, segs.size)
        // Each segment URI is resolved against the proxy playlist url and must return the origin's
        // bytes, in order.
        assertArrayEquals(segment, URL(URL(local), segs[0]).readBytes())
        assertArrayEquals(segment.reversedArray(), URL(URL(local), segs[1]).readBytes())
    }

    @Test
    fun sentDanmakuShowsAndClosesDialog() {
        val a = start(null)
        val d = openDialog(a, R.id.btn_danmaku)
        // Text that is only spaces does not send, and the dialog stays open.
        d.input.setText("   ")
        d.send.performClick()
        assertTrue(d.isShowing)
        // " hello " is trimmed and added as the newest child of the danmaku view, and the dialog
        // closes.
        d.input.setText(" hello ")
        d.send.performClick()
        assertFalse(d.isShowing)
        val danmaku = VideoDisplayActivity.getDanmakuView(a)!!
        assertEquals("hello", (danmaku.getChildAt(danmaku.childCount - 1) as TextView).text.toString())
    }

    @Test
    fun searchOpensTypedUrlAndSendNeedsText() {
        val a = start(null)
        val d = openDialog(a, R.id.btn_search)
        // Send stays disabled until there is text and is disabled again once the text is cleared.
        assertFalse(d.send.isEnabled)
        d.input.setText(base + "movie.mp4")
        assertTrue(d.send.isEnabled)
        d.send.performClick()
        // The typed url goes straight to the video view as its path.
        assertEquals(base + "movie.mp4", shadowOf(a.videoView).videoPath)
        assertFalse(d.isShowing)
        d.input.setText("")
        assertFalse(d.send.isEnabled)
    }

    @Test
    fun bannerSwitchSetsAdContainerTo16by9() {
        val a = start(null)
        // Idling lets layout run, so the width is known when the height is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val ad = a.findViewById<android.widget.FrameLayout>(R.id.express_ad_container)!!
        assertTrue(ad.width > 0)
        // Integer division: a width of 1080 gives a height of 607.
        assertEquals(ad.width * 9 / 16, ad.layoutParams.height)
    }
}
