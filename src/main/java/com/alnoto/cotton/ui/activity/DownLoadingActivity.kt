/*
 * Shows the saved list of m3u8 downloads and keeps each row's state and progress in step with
 * events posted on EventBus. initView loads the saved entries through DownLoadUtils, starts
 * DownloadService, registers for events and wires up the back, delete-all and row handlers.
 * Progress arrives in onDownloadEvent as an M3U8Task inside a MessageEvent and is copied onto the
 * entry whose play_url matches the task url. Deleting one entry or all of them goes first to
 * M3U8Manager, then to the DownLoadUtils store and the in-memory list, and the list is redrawn.
 */
package com.alnoto.cotton.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnoto.cotton.R
import com.alnoto.cotton.base.BaseActivity
import com.alnoto.cotton.data.bean.DownLoaingBean
import com.alnoto.cotton.data.bean.MessageEvent
import com.alnoto.cotton.m3u8download.DownloadService
import com.alnoto.cotton.ui.adapter.DownLoadAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FileManager
import unnamed.FileUtils
import unnamed.DownLoadUtils
import unnamed.M3U8Manager
import unnamed.M3U8Task
import unnamed.TaskCallback
import unnamed.ToastUtils
import unnamed.onClick
import java.io.File

class DownLoadingActivity : BaseActivity() {

    /**
     * In-memory copy of the saved download entries. onDownloadEvent changes its items in place, while
     * the delete paths reload or clear it.
     */
    var downloads: ArrayList<DownLoaingBean>? = null

    var downloadAdapter: DownLoadAdapter? = null

    /**
     * Root folder of the downloaded files, set in initView. delectAll removes this whole tree and
     * dereferences it with !!, so it must be set before that dialog is confirmed.
     */
    var dirPath: String? = null

    @Subscribe
    override fun initView() {
        dirPath = FileUtils.getDownloadDir(this).path + "/m3u8Downloader"
        // The result is cast to a nullable ArrayList. A null result leaves the list null, and the
        // empty-view check below shows the placeholder in that case.
        downloads = DownLoadUtils.getList(this) as ArrayList<DownLoaingBean>?

        startService(Intent(this, DownloadService::class.java))
        // The guard stops a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<ImageView>(R.id.iv_top_back).run {
            onClick {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_top_title).run {
            text = "下载管理"
        }

        downloadAdapter = DownLoadAdapter(R.layout.item_downloading)
        findViewById<RecyclerView>(R.id.finish_recycle_downloading).run {
            adapter = downloadAdapter
        }
        findViewById<RecyclerView>(R.id.finish_recycle_downloading).layoutManager = LinearLayoutManager(this)

        // The placeholder is shown for both a null list and an empty one. It is hidden only when
        // at least one entry exists.
        downloadAdapter!!.setNewData(downloads)
        if (downloads != null) {
            if (downloads!!.size > 0) {
                findViewById<View>(R.id.item_empty).visibility = View.GONE
            } else {
                findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_top_submit).run {
            text = "删除全部"
            visibility = View.VISIBLE
            onClick { delectAll() }
        }
        // Tapping a row only logs its url and shows a toast for any state other than 2 or 3. It
        // never starts or pauses a task. The try around the log keeps a blank or missing url from
        // breaking the click.
        downloadAdapter!!.setOnItemClickListener { adapter, view, position ->
            try {
                if (downloads!![position].play_url.isNotEmpty()) {
                    Log.d("downLoadUrl==", downloads!![position].play_url)
                }
            } catch (e: Exception) {
            }
            if (downloads!![position].state != 2 && downloads!![position].state != 3) {
                ToastUtils.showShort("下载只能同时下载一个,可以暂停当前下载文件;")
            }
        }
        downloadAdapter!!.setOnItemLongClickListener(object :BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                val alertDialog = AlertDialog.Builder(this@DownLoadingActivity)
                alertDialog.setTitle("提示：")
                alertDialog.setMessage("确定删除缓存影片？")
                // The confirming action is attached to the negative button and the cancel text to
                // the positive one. Manager errors are swallowed, so the stored record is still
                // deleted and the list reloaded even if removing the task fails.
                alertDialog.setNegativeButton("确定" ) { _, _ ->
                    try {
                        M3U8Manager.getInstance().delete(
                            downloads!![position].play_url,
                            object : TaskCallback {
                                override fun onStart() {
                                }

                                override fun onSuccess() {
                                }

                                override fun onError(errorMsg: Throwable?) {
                                }

                                override fun onComplete() {
                                }
                            })
                    } catch (e: Exception) {
                    }

                    DownLoadUtils.delete(this@DownLoadingActivity, downloads!![position])
                    // The stored record is deleted before the reload, so the reloaded list no
                    // longer holds this entry.
                    downloads = DownLoadUtils.getList(this@DownLoadingActivity) as ArrayList<DownLoaingBean>?
                    downloadAdapter!!.setNewData(downloads)
                    if (downloads!!.isEmpty()) findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
                }
                alertDialog.setPositiveButton("容我再想想", null).show()
                return true
            }

        })
    }

    override fun initData() {
    }

    override fun initSetting() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    // Copies the task's state and progress onto the list entry with the same play url
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDownloadEvent(event: MessageEvent) {
        // All four message types are handled the same way. Only the first entry whose play_url
        // matches is updated, only its row is redrawn, and then the method returns. Any other
        // message, or a null option, changes nothing.
        if (event.message == MessageEvent.DOWNLOADING) {
            if (event.option == null) return
            val progress = event.option as M3U8Task
            downloads?.forEachIndexed { index, entity ->
                if (entity.play_url == progress.url) {
                    entity.state = progress.state
                    // The progress fraction is scaled to a percent with one decimal. For example,
                    // 0.456 becomes "进度：45.6 %" followed by the speed text. String.format uses the
                    // default locale, so the decimal separator can differ.
                    entity.progress = "进度：" + String.format(
                        "%.1f ",
                        progress.progress * 100
                    ) + "%" + progress.speed
                    downloadAdapter?.notifyItemChanged(index)
                    return
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGSCUSS) {
            if (event.option == null) return
            val progress = event.option as M3U8Task
            downloads?.forEachIndexed { index, entity ->
                if (entity.play_url == progress.url) {
                    entity.state = progress.state
                    entity.progress = "进度：" + String.format(
                        "%.1f ",
                        progress.progress * 100
                    ) + "%" + progress.speed
                    downloadAdapter?.notifyItemChanged(index)
                    return
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGPending) {
            if (event.option == null) return
            val progress = event.option as M3U8Task
            downloads?.forEachIndexed { index, entity ->
                if (entity.play_url == progress.url) {
                    entity.state = progress.state
                    entity.progress = "进度：" + String.format(
                        "%.1f ",
                        progress.progress * 100
                    ) + "%" + progress.speed
                    downloadAdapter?.notifyItemChanged(index)
                    return
                }
            }
        } else if (event.message == MessageEvent.DOWNLOADINGPause) {
            if (event.option == null) return
            val progress = event.option as M3U8Task
            downloads?.forEachIndexed { index, entity ->
                if (entity.play_url == progress.url) {
                    entity.state = progress.state
                    entity.progress = "进度：" + String.format(
                        "%.1f ",
                        progress.progress * 100
                    ) + "%" + progress.speed
                    downloadAdapter?.notifyItemChanged(index)
                    return
                }
            }
        }


    }
    /**
     * Asks for confirmation first. It then deletes the download folder and all stored records,
     * hands every listed url to M3U8Manager for bulk removal, and finally empties the in-memory
     * list.
     */
    fun delectAll() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("提示：")
        alertDialog.setMessage("您确定删除全部？")
        alertDialog.setNegativeButton("确定") { _, _ ->
            FileManager.delete(File(dirPath!!))
            DownLoadUtils.clear(this@DownLoadingActivity)
            // The urls are collected before downloads is cleared at the end. Clearing first
            // would leave nothing to pass to the manager, and an empty list skips the manager call
            // entirely.
            if (downloads!!.size > 0) {
                val list: MutableList<String> = ArrayList()
                for (entity in downloads!!) {
                    list.add(entity.play_url)
                }
                try {
                    M3U8Manager.getInstance().delete(list, object : TaskCallback {
                        override fun onStart() {}
                        override fun onSuccess() {}
                        override fun onError(errorMsg: Throwable?) {}
                        override fun onComplete() {}
                    })
                } catch (e: Exception) {
                }
            }
            // Clearing the same list instance keeps later onDownloadEvent events from matching any
            // entry.
            downloads!!.clear()
            downloadAdapter!!.notifyDataSetChanged()
            findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
        }
        alertDialog.setPositiveButton("容我再想想", null).show()
    }

    override fun initLayout(): Int {
        return R.layout.activity_downloading
    }
}
