package com.alnoto.cotton.m3u8download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.alnoto.cotton.data.bean.DownModule
import unnamed.DownLoadUtils
import unnamed.M3U8DownloadManager

/** Stores a record for download_url and downloads it, one at a time, off the main thread; a finished one is left alone. */
class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("download_url") ?: return START_NOT_STICKY
        val rec = DownLoadUtils.find(this, url)
        if (rec == null)
            DownLoadUtils.update(this, DownModule(url, 0, "", intent.getLongExtra("VIDEO_ID", 0)))
        else if (rec.state == 3) return START_NOT_STICKY
        M3U8DownloadManager.getInstance().addTask(url, null)
        return START_NOT_STICKY
    }
}
