/*
 * End-to-end tests of the m3u8 download engine against a local HTTP server. They cover
 * DownloadService following a master playlist to its variant and writing segments plus local.m3u8,
 * a 404 playlist ending in the error state, and deleting a task held mid-download. A request for
 * stall.ts counts slowEntered down and then blocks on slowGate, so a test can hold a slow.m3u8
 * task on its second segment. Events and Calls collect engine callbacks from other threads into
 * synchronized lists.
 */
package unnamed

import android.content.Intent
import com.alnoto.cotton.data.bean.MessageEvent
import com.alnoto.cotton.m3u8download.DownloadService
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * slowEntered fires once a stall.ts request arrives. slowGate releases it, or it gives up
     * after 10 s.
     */
    private val slowEntered = CountDownLatch(1)
    private val slowGate = CountDownLatch(1)
    /**
     * Counts slow.m3u8 requests, to show that a second addTask fetched nothing.
     */
    private val slowPlaylistHits = AtomicInteger()
    private val pages = mapOf(
        "/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nhd/index.m3u8\n",
        "/hd/index.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXTINF:2.5,\nseg2.ts\n#EXT-X-ENDLIST\n",
        "/hd/seg0.ts" to "zero", "/hd/seg1.ts" to "one", "/hd/seg2.ts" to "two",
        "/slow.m3u8" to "#EXTM3U\n#EXTINF:4.0,\nhd/seg0.ts\n#EXTINF:4.0,\nstall.ts\n#EXT-X-ENDLIST\n",
        "/stall.ts" to "late")

    /** Records what the engine posts, in order. */
    class Events { val got: MutableList<String> = Collections.synchronizedList(ArrayList())
        // Records "message progress", such as "DOWNLOADING 0.33333334".
        @Subscribe fun on(e: MessageEvent) { got.add(e.message + " " + (e.option as M3U8Task).progress) } }

    /** Records the calls of a DownloadListener and counts down when it ends. */
    class Calls : DownloadListener {
        /**
         * end is counted down by whichever ending call comes first.
         */
        val got: MutableList<String> = Collections.synchronizedList(ArrayList()); val end = CountDownLatch(1)
        var error: Throwable? = null
        override fun onStart() { got.add("start") }
        override fun onSuccess() { got.add("success"); end.countDown() }
        override fun onError(throwable: Throwable?) { got.add("error"); error = throwable; end.countDown() }
        override fun onCancel() { got.add("cancel"); end.countDown() }
        fun await() = assertTrue("listener not ended", end.await(10, TimeUnit.SECONDS))
    }

    @Before fun setUp() {
        EventBus.getDefault().removeAllStickyEvents()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A pool, so one blocked stall.ts handler cannot hold up the other requests.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            if (path == "/slow.m3u8") slowPlaylistHits.incrementAndGet()
            if (path == "/stall.ts") { slowEntered.countDown(); slowGate.await(10, TimeUnit.SECONDS) }
            val body = pages[path]?.toByteArray()
            // Unknown paths get 404 with length -1, meaning no body.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            ex.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    /**
     * Opening the gate first lets a blocked handler return before the server stops.
     */
    @After fun tearDown() { slowGate.countDown(); server.stop(0); EventBus.getDefault().removeAllStickyEvents() }

    private fun sticky() = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)

    @Test fun serviceDownloadsMasterPlaylistSegmentsAndLocalPlaylist() {
        val url = "$base/master.m3u8"
        val events = Events().also { EventBus.getDefault().register(it) }
        val intent = Intent(ctx, DownloadService::class.java).putExtra("download_url", url).putExtra("VIDEO_ID", 42L)
        // startCommand returns while the download runs elsewhere, so the test polls the sticky
        // event for success for up to 10 s.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10000
        while (sticky()?.message != MessageEvent.DOWNLOADINGSCUSS) {
            assertTrue("no success event: ${events.got}", System.currentTimeMillis() < end); Thread.sleep(20)
        }
        EventBus.getDefault().unregister(events)
        // With three segments, progress is 1/3 as a float (0.33333334), then 2/3 (0.6666667), then
        // 1.0 for the last DOWNLOADING event and again for success.
        assertEquals(listOf("DOWNLOADING 0.33333334", "DOWNLOADING 0.6666667", "DOWNLOADING 1.0", "DOWNLOADINGSCUSS 1.0"), events.got)
        val task = sticky().option as M3U8Task
        assertEquals(url, task.url); assertEquals(3, task.state)
        val rec = DownLoadUtils.find(ctx, url)!!
        assertEquals(3, rec.state); assertEquals(42L, rec.videoId)
        val dir = M3U8DownloadManager.dir(ctx, url)
        // Each url's directory sits in m3u8Downloader under the download dir.
        assertEquals(File(FileUtils.getDownloadDir(ctx), "m3u8Downloader"), dir.parentFile)
        val local = File(dir, "local.m3u8").readLines()
        // The non-comment lines of local.m3u8 are file names inside dir, holding each segment's
        // bytes in order. The segment durations, such as 2.5, are kept.
        val files = local.filter { !it.startsWith("#") }
        assertEquals(3, files.size)
        assertEquals(listOf("zero", "one", "two"), files.map { File(dir, it).readText() })
        assertTrue(local.contains("#EXTINF:2.5,"))
        assertFalse(M3U8DownloadManager.getInstance().hasTask(url))
        // resuming a finished url does nothing
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 2)
        assertFalse(M3U8DownloadManager.getInstance().hasTask(url))
    }

    @Test fun missingPlaylistEndsInErrorStateAndPauseEvent() {
        val url = "$base/gone.m3u8"
        val calls = Calls()
        M3U8DownloadManager.getInstance().addTask(url, calls)
        calls.await()
        // A 404 playlist gives start and then error on the listener. The record and the sticky
        // pause event both get state 4.
        assertEquals(listOf("start", "error"), calls.got)
        assertNotNull(calls.error)
        assertEquals(4, DownLoadUtils.find(ctx, url)!!.state)
        assertEquals(MessageEvent.DOWNLOADINGPause, sticky().message)
        assertEquals(4, (sticky().option as M3U8Task).state)
    }

    @Test fun deleteStopsRunningTaskOnceAddedAndRemovesItsFiles() {
        val url = "$base/slow.m3u8"
        val engine = M3U8DownloadManager.getInstance()
        val calls = Calls()
        engine.addTask(url, calls)
        // Waits until the task is blocked on stall.ts, by which time seg0 is saved as 0.ts and the
        // record has state 2.
        assertTrue(slowEntered.await(10, TimeUnit.SECONDS))
        // A second addTask for a url that is still running.
        engine.addTask(url, Calls())
        assertTrue(engine.hasTask(url))
        val dir = M3U8DownloadManager.dir(ctx, url)
        assertTrue(File(dir, "0.ts").exists())
        val rec = DownLoadUtils.find(ctx, url)!!
        assertEquals(2, rec.state)
        val order = ArrayList<String>()
        // as DownLoadingActivity deletes a row: the task and files, then the record
        M3U8Manager.getInstance().delete(url, object : TaskCallback {
            override fun onStart() { order.add("start") }
            override fun onSuccess() { order.add("success") }
            override fun onError(errorMsg: Throwable?) { order.add("error") }
            override fun onComplete() { order.add("complete") }
        })
        DownLoadUtils.delete(ctx, rec)
        // The delete callback reports start, success and complete, all before delete returns.
        assertEquals(listOf("start", "success", "complete"), order)
        assertFalse(engine.hasTask(url)); assertFalse(dir.exists())
        // Releasing the blocked request ends the first listener with cancel, not success.
        slowGate.countDown()
        calls.await()
        assertEquals(listOf("start", "cancel"), calls.got)
        // a later task runs only after anything queued before it: the second addTask was not queued
        Calls().also { engine.addTask("$base/gone.m3u8", it) }.await()
        // slow.m3u8 was fetched once, so the second addTask never ran.
        assertEquals(1, slowPlaylistHits.get())
        assertNull(DownLoadUtils.find(ctx, url)); assertFalse(dir.exists())
    }
}
