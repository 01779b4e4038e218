package com.alnoto.cotton.m3u8download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.alnoto.cotton.data.bean.DownModule
import com.alnoto.cotton.data.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.DownLoadUtils
import unnamed.FileUtils
import unnamed.M3U8Parser
import unnamed.M3U8Task
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** Stores a record for download_url and downloads it, one at a time, off the main thread. */
class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("download_url") ?: return START_NOT_STICKY
        if (DownLoadUtils.find(this, url) == null)
            DownLoadUtils.update(this, DownModule(url, 0, "", intent.getLongExtra("VIDEO_ID", 0)))
        val ctx = applicationContext
        pool.execute { run(ctx, url) }
        return START_NOT_STICKY
    }
    companion object {
        val pool = Executors.newSingleThreadExecutor()
        fun run(ctx: android.content.Context, url: String) {
            val task = M3U8Task(url, 2)
            val rec = DownLoadUtils.find(ctx, url) ?: DownModule(url)
            try {
                val m3u8 = M3U8Parser.parse(url, null, 0)
                val dir = File(FileUtils.getDownloadDir(ctx), "m3u8Downloader/" + Integer.toHexString(url.hashCode()))
                dir.mkdirs()
                val local = StringBuilder("#EXTM3U\n")
                val t0 = System.currentTimeMillis(); var bytes = 0L
                m3u8.segments.forEachIndexed { i, s ->
                    val f = File(dir, "$i.ts")
                    if (!f.exists()) { val b = URL(s).readBytes(); f.writeBytes(b); bytes += b.size }
                    local.append("#EXTINF:${m3u8.durations[i]},\n${f.name}\n")
                    task.progress = (i + 1f) / m3u8.segments.size
                    task.speed = String.format("%.1f MB/s", bytes / 1048576.0 / ((System.currentTimeMillis() - t0 + 1) / 1000.0))
                    rec.state = 2; DownLoadUtils.update(ctx, rec)
                    EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADING, task))
                }
                File(dir, "local.m3u8").writeText(local.append("#EXT-X-ENDLIST\n").toString())
                task.state = 3; rec.state = 3; rec.progress = "100%"; DownLoadUtils.update(ctx, rec)
                EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADINGSCUSS, task))
            } catch (e: Exception) {
                task.state = 4; rec.state = 4; DownLoadUtils.update(ctx, rec)
                EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADINGPause, task))
            }
        }
    }
}
