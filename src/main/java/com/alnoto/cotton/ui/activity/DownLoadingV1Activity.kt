/*
 * Shows the list of stored downloads and keeps each row's state and progress text current from
 * download events. initView loads the records from DownloadDao, starts DownloadService, registers
 * for EventBus and binds the list to the adapter. The two delete buttons work on a background
 * thread, then post to the handler, which reloads the list on the main thread. onDownloadEvent
 * receives sticky MessageEvents on the main thread and patches the matching row. Each progress or
 * success event also restarts the countdown of startResumeCountdown, which asks the service to
 * resume stored downloads that have no task.
 */
package com.alnoto.cotton.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnoto.cotton.R
import com.alnoto.cotton.base.BaseActivity
import com.alnoto.cotton.data.bean.DownModule
import com.alnoto.cotton.data.bean.MessageEvent
import com.alnoto.cotton.m3u8download.DownloadService
import com.alnoto.cotton.ui.adapter.DownLoadAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppStorage
import unnamed.DownloadDao
import unnamed.DownModuleDao
import unnamed.M3U8DownloadManager
import unnamed.M3U8Task
import unnamed.setOnViewClick

class DownLoadingV1Activity : BaseActivity() {
    /**
     * Rows currently shown. onDownloadEvent uses a row's position in this list as the adapter position
     * it refreshes.
     */
    var downloads: ArrayList<DownModule>? = null
    var dirPath: String? = null
    /**
     * True while edit mode is on. It is flipped by the edit button and by both delete buttons.
     */
    var isEditMode = false
    var downloadAdapter: DownLoadAdapter? = null
    /**
     * Highest progress fraction seen so far from DOWNLOADING events, shared by all rows. Success
     * and pending events reset it to 0.
     */
    var progress = 0f
    
    /**
     * Created while the activity is being built, so it runs on the main thread. Background delete
     * threads can therefore post here to touch views. The message contents are not read; any
     * message reloads the list from DownloadDao.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            downloads = DownloadDao.getDownloads(this@DownLoadingV1Activity) as ArrayList<DownModule>?
            downloadAdapter!!.setNewData(downloads)
            if (downloads != null && downloads!!.size > 0) {
                findViewById<View>(R.id.item_empty).visibility = View.GONE
            } else {
                findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the screen and the listeners that drive edit and delete.
     */
    @Subscribe
    override fun initView() {
        dirPath = AppStorage.getDir(this).path + "/m3u8Downloader"
        downloads = DownloadDao.getDownloads(this) as ArrayList<DownModule>?
        startService(Intent(this, DownloadService::class.java))
        // Registration comes before the adapter is created, and a sticky event may reach
        // onDownloadEvent during register(). That is why onDownloadEvent checks downloadAdapter for null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<ImageView>(R.id.iv_top_back).setOnViewClick { finish() }
        findViewById<TextView>(R.id.tv_top_title).text = "下载管理"
        downloadAdapter = DownLoadAdapter(R.layout.item_downloading)
        findViewById<RecyclerView>(R.id.finish_recycle_downloading).adapter = downloadAdapter
        findViewById<RecyclerView>(R.id.finish_recycle_downloading).layoutManager = LinearLayoutManager(this)
        if (downloads != null && downloads!!.size > 0) {
            downloadAdapter!!.setNewData(downloads)
            findViewById<View>(R.id.item_empty).visibility = View.GONE
        } else {
            findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_top_submit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
        findViewById<TextView>(R.id.tv_top_title).text = "下载管理"
        findViewById<RelativeLayout>(R.id.mRela_down_finish).setOnViewClick {
            startActivity(Intent(this@DownLoadingV1Activity, DownLoadingFinishActivity::class.java).putExtra("VIDEO_ID", 168639L))
        }
        // Toggles edit mode. It swaps the button text, shows or hides the delete bar, and sets
        // isSelect on every row to match.
        findViewById<TextView>(R.id.tv_top_submit).setOnClickListener { v: View? ->
            isEditMode = !isEditMode
            if (isEditMode) {
                findViewById<TextView>(R.id.tv_top_submit).text = "取消"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.VISIBLE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = true
                }
                downloadAdapter!!.notifyDataSetChanged()
            } else {
                findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.GONE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = false
                }
                downloadAdapter!!.notifyDataSetChanged()
            }
        }
        downloadAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isEditMode) {
            }
        }
        // Deletes the rows whose isSelectVideo is set: the record, and the URL's task and files.
        // The loop runs off the main thread.
        findViewById<TextView>(R.id.tv_delect).setOnClickListener { v: View? ->
            Thread {
                for (module in downloads!!) {
                    if (module.isSelectVideo) {
                        DownModuleDao.delete(this@DownLoadingV1Activity, module)
                        M3U8DownloadManager.getInstance().delete(module.play_url)
                    }
                }
                // Hands the reload back to the main thread once the loop ends.
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }.start()

            // Runs right away on the UI thread, without waiting for the delete thread, and leaves
            // edit mode the same way the edit button does.
            isEditMode = !isEditMode
            if (isEditMode) {
                findViewById<TextView>(R.id.tv_top_submit).text = "取消"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.VISIBLE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = true
                }
                downloadAdapter!!.notifyDataSetChanged()
            } else {
                findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.GONE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = false
                }
                downloadAdapter!!.notifyDataSetChanged()
            }
        }
        // Same as the delete button above, but it goes through every row in downloads whether
        // or not it is selected.
        findViewById<TextView>(R.id.tv_delectAll).setOnClickListener { v: View? ->
            Thread {
                for (module in downloads!!) {
                    DownModuleDao.delete(this@DownLoadingV1Activity, module)
                    M3U8DownloadManager.getInstance().delete(module.play_url)
                }
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }.start()
            isEditMode = !isEditMode
            if (isEditMode) {
                findViewById<TextView>(R.id.tv_top_submit).text = "取消"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.VISIBLE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = true
                }
                downloadAdapter!!.notifyDataSetChanged()
            } else {
                findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
                findViewById<LinearLayout>(R.id.liner_delect).visibility = View.GONE
                for (module in downloadAdapter!!.data) {
                    module.isSelect = false
                }
                downloadAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countdown?.dispose()
    }

    /**
     * Ticks left before the countdown acts. It is reset to 3 by progress and success events.
     */
    private var resumeTicks = 3
    private var countdown: Disposable? = null

    /**
     * Sticky, so the last event posted before registration is delivered too. The branch is chosen
     * by event.message, and each branch updates only the first row whose play_url equals the
     * task's url. event.option is cast to M3U8Task, so any other non-null type throws here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: MessageEvent) {
        // A progress report pushes the resume countdown back to a full 3 ticks.
        if (event.message == MessageEvent.DOWNLOADING) {
            resumeTicks = 3
            startResumeCountdown()
            if (event.option == null) {
                return
            }
            val m3U8Task = event.option as M3U8Task
            if (downloads != null) {
                var i = 0
                for (module in downloads!!) {
                    if (module.play_url.equals(m3U8Task.url)) {
                        Log.e("m3U8Task.getProgress()", m3U8Task.progress.toString() + "")
                        // Rows are only rewritten when progress moves past the stored high-water
                        // mark. For example, after 0.40, a report of 0.35 is dropped. A report of
                        // 0.4567 sets state to 2 and text "进度：45.7 %   速度  " followed by the
                        // task's speed.
                        if (m3U8Task.progress > progress) {
                            module.state = 2
                            module.progress = "进度：" + String.format("%.1f ", m3U8Task.progress * 100) + "%" + "   速度  " +
                                    m3U8Task.speed
                            progress = m3U8Task.progress
                            if (downloadAdapter != null) {
                                // i is the loop index, which is the row's position in
                                // downloads.
                                downloadAdapter!!.notifyItemChanged(i)
                            }
                        }
                        break
                    }
                    i++
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGSCUSS) {
            // Completion copies the task's state onto the row and clears the shared high-water
            // mark, so the next task's first report is accepted.
            resumeTicks = 3
            startResumeCountdown()
            if (event.option == null) {
                return
            }
            val m3U8Task = event.option as M3U8Task
            progress = 0f
            if (downloads != null) {
                var i = 0
                for (module in downloads!!) {
                    if (module.play_url.equals(m3U8Task.url)) {
                        module.state = m3U8Task.state
                        if (downloadAdapter != null) {
                            downloadAdapter!!.notifyItemChanged(i)
                        }
                        break
                    }
                    i++
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGPending) {
            // A pending task clears the high-water mark and redraws its row without changing any
            // row fields.
            if (event.option == null) {
                return
            }
            val m3U8Task = event.option as M3U8Task
            progress = 0f
            if (downloads != null) {
                var i = 0
                for (module in downloads!!) {
                    if (module.play_url.equals(m3U8Task.url)) {
                        if (downloadAdapter != null) {
                            downloadAdapter!!.notifyItemChanged(i)
                        }
                        break
                    }
                    i++
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGPause) {
            // A paused task takes the task's state and loses its progress text. The shared
            // high-water mark is left as it was.
            if (event.option == null) {
                return
            }
            val m3U8Task = event.option as M3U8Task
            if (downloads != null) {
                var i = 0
                for (module in downloads!!) {
                    if (module.play_url.equals(m3U8Task.url)) {
                        module.state = m3U8Task.state
                        module.progress = ""
                        if (downloadAdapter != null) {
                            downloadAdapter!!.notifyItemChanged(i)
                        }
                        break
                    }
                    i++
                }
            }
        }
    }

    // After a short countdown, restarts the download service for every stored download without a running task
    @SuppressLint("CheckResult")
    fun startResumeCountdown() {
        // With resumeTicks at 3, ticks one to three count it down to 0, and the fourth tick, about
        // four seconds in, does the restart pass. Each call ends the countdown before it and stores
        // its own subscription in countdown.
        countdown?.dispose()
        countdown = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong: Long ->
                if (resumeTicks > 0) {
                    resumeTicks--
                } else {
                    // Reads the records fresh from DownloadDao rather than using downloads. A
                    // URL that already has a task in M3U8DownloadManager is skipped.
                    for (module in DownloadDao.getDownloads(this@DownLoadingV1Activity)) {
                        if (!M3U8DownloadManager.getInstance().hasTask(module.play_url)) {
                            val intent = Intent(this@DownLoadingV1Activity, DownloadService::class.java)
                                .putExtra("download_url", module.play_url)
                                .putExtra("flag", "flag")
                            startService(intent)
                        }
                    }
                    // Disposing after one pass stops the interval, so each countdown acts once.
                    if (countdown != null) {
                        countdown!!.dispose()
                    }
                }
            }) { throwable: Throwable? ->
                if (countdown != null) {
                    // An error in the stream also ends the countdown.
                    countdown!!.dispose()
                }
            }
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    override fun initLayout(): Int {
        return R.layout.activity_downloading
    }

    override fun initData() {
    }

    override fun initSetting() {
    }
}
