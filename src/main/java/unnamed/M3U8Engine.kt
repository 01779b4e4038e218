/*
 * Downloads m3u8 playlists segment by segment into one folder per url and writes a local playlist
 * beside the segments. M3U8DownloadManager keeps one FutureTask per url in a concurrent map and
 * runs the tasks on a single thread, so downloads happen one after another. Each run updates the
 * url's DownModule through DownLoadUtils and posts a sticky MessageEvent after every segment and
 * at the end. removeTask and delete cancel through that map. M3U8Manager and DownloadManager
 * forward deletes to the engine, wrapping them in start, success or error, and finish callbacks.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.alnoto.cotton.common.App
import com.alnoto.cotton.data.bean.DownModule
import com.alnoto.cotton.data.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * A progress snapshot posted with each event: state is 2 while running, 3 after success and 4
 * after a failure in download.
 */
class M3U8Task(var url: String, var state: Int = 0, var progress: Float = 0f, var speed: String = "")

interface DownloadListener { fun onStart(); fun onSuccess(); fun onError(throwable: Throwable?); fun onCancel() }
interface TaskCallback { fun onStart(); fun onSuccess(); fun onError(errorMsg: Throwable?); fun onComplete() }
interface DownloadCallback { fun onError(throwable: Throwable?); fun onStart(); fun onSuccess(); fun onFinish() }

/** The download engine: m3u8 tasks run one at a time off the main thread, posting sticky MessageEvents. */
class M3U8DownloadManager private constructor() {
    private val pool = Executors.newSingleThreadExecutor()
    private val tasks = ConcurrentHashMap<String, FutureTask<Unit>>()

    fun hasTask(url: String) = tasks.containsKey(url)

    fun addTask(url: String, listener: DownloadListener?) {
        val ctx = App.instance.applicationContext
        var f: FutureTask<Unit>? = null
        // The lambda reads f when it runs, after the assignment, so the removal hits only this
        // task's own entry and not a newer one under the same url.
        f = FutureTask { try { download(ctx, url, listener) } finally { tasks.remove(url, f) } }
        // A url already in the map is ignored, so a repeated addTask does not queue a second
        // download.
        if (tasks.putIfAbsent(url, f) == null) pool.execute(f)
    }

    fun removeTask(url: String) { tasks.remove(url)?.cancel(true) }

    /** Stops the url's task and deletes its files. */
    fun delete(url: String) { removeTask(url); dir(App.instance, url).deleteRecursively() }

    private fun download(ctx: Context, url: String, listener: DownloadListener?) {
        val task = M3U8Task(url, 2)
        val rec = DownLoadUtils.find(ctx, url) ?: DownModule(url)
        listener?.onStart()
        try {
            val m3u8 = M3U8Parser.parse(url, null, 0) ?: throw IOException("no playlist: $url")
            val dir = dir(ctx, url)
            dir.mkdirs()
            val local = StringBuilder("#EXTM3U\n")
            val t0 = System.currentTimeMillis(); var bytes = 0L
            m3u8.tsList.forEachIndexed { i, s ->
                val f = File(dir, "$i.ts")
                // Existing segment files are kept, so a restarted download skips them, and bytes
                // counts only newly fetched data.
                if (!f.exists()) { val b = URL(s).readBytes(); f.writeBytes(b); bytes += b.size }
                // The interrupt from cancel(true) is checked once per segment, after the write, so
                // cancelling takes effect at a segment boundary.
                if (Thread.currentThread().isInterrupted) { listener?.onCancel(); return }
                local.append("#EXTINF:${m3u8.durations[i]},\n${f.name}\n")
                // For example, segment index 2 of 8 gives (2 + 1) / 8 = 0.375, stored as "37%" in
                // the record.
                task.progress = (i + 1f) / m3u8.tsList.size
                // The added 1 ms keeps the first division off zero; 5,242,880 bytes over 2,499 ms
                // plus 1 gives 5 / 2.5 = 2.0 MB/s.
                task.speed = String.format("%.1f MB/s", bytes / 1048576.0 / ((System.currentTimeMillis() - t0 + 1) / 1000.0))
                rec.state = 2; rec.progress = "${(task.progress * 100).toInt()}%"; DownLoadUtils.update(ctx, rec)
                EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADING, task))
            }
            File(dir, "local.m3u8").writeText(local.append("#EXT-X-ENDLIST\n").toString())
            task.state = 3; rec.state = 3; rec.progress = "100%"; DownLoadUtils.update(ctx, rec)
            EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADINGSCUSS, task))
            listener?.onSuccess()
        } catch (e: Exception) {
            if (Thread.currentThread().isInterrupted) { listener?.onCancel(); return } // stopped by removeTask/delete
            task.state = 4; rec.state = 4; DownLoadUtils.update(ctx, rec)
            EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADINGPause, task))
            listener?.onError(e)
        }
    }

    companion object {
        private val engine by lazy { M3U8DownloadManager() }
        @JvmStatic fun getInstance() = engine
        /** The download folder of one url: <dir>/m3u8Downloader/<hash of the url>. */
        @JvmStatic fun dir(ctx: Context, url: String) =
            File(FileUtils.getDownloadDir(ctx), "m3u8Downloader/" + Integer.toHexString(url.hashCode()))
    }
}

/** The screens' other names for the engine: they hand on to M3U8DownloadManager. */
class M3U8Manager private constructor() {
    fun delete(url: String, callback: TaskCallback) = delete(listOf(url), callback)
    fun delete(urls: List<String>, callback: TaskCallback) {
        callback.onStart()
        // The first failing delete stops the rest of the list and reports onError, and onComplete
        // runs either way.
        try { urls.forEach { M3U8DownloadManager.getInstance().delete(it) }; callback.onSuccess() } catch (e: Exception) { callback.onError(e) }
        callback.onComplete()
    }
    companion object { private val one = M3U8Manager(); @JvmStatic fun getInstance() = one }
}

class DownloadManager private constructor() {
    fun deleteTask(url: String) = M3U8DownloadManager.getInstance().delete(url)
    fun deleteTask(url: String, callback: DownloadCallback) {
        callback.onStart()
        try { deleteTask(url); callback.onSuccess() } catch (e: Exception) { callback.onError(e) }
        callback.onFinish()
    }
    companion object { private val one = DownloadManager(); @JvmStatic fun getInstance() = one }
}

object ToastUtils { @JvmStatic fun showShort(text: String) = Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show() }
