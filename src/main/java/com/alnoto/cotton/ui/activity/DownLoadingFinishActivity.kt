/*
 * Lists the downloaded entries stored for the video id passed in the intent, opens a tapped entry
 * in VideoDisplayActivity, and offers an edit mode for deleting selected or all entries. initView
 * reads VIDEO_ID, loads the rows from DownModuleDao, starts DownloadService, wires the header and
 * binds the list. Deletes run on a worker thread that removes each row and its download task, then
 * sends a message to the handler, which re-queries the DAO on the main thread and rebinds. isEditMode
 * holds the edit-mode state, and downloads holds the list that item clicks and delete threads
 * both read.
 */
package com.alnoto.cotton.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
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
import com.alnoto.cotton.m3u8download.DownloadService
import com.alnoto.cotton.ui.adapter.DownLoadV1Adapter
import org.jetbrains.anko.startActivity
import unnamed.DownloadCallback
import unnamed.DownloadManager
import unnamed.DownModuleDao
import unnamed.FileUtils
import unnamed.setClickAction

class DownLoadingFinishActivity : BaseActivity() {

    override fun initView() {
            // Folder under the download root, for example root "/x" gives "/x/m3u8Downloader".
            dirPath = FileUtils.getDownloadRoot(this).path + "/m3u8Downloader"
            // A missing VIDEO_ID extra falls back to -1, and that value is still passed to the
            // query.
            downloads = intent.getLongExtra("VIDEO_ID", -1).let { DownModuleDao.query(this, it) } as ArrayList<DownModule>?
            startService(Intent(this, DownloadService::class.java))

            findViewById<ImageView>(R.id.iv_top_back).setClickAction {
                finish()
            }

            // The header button shows "编辑" (Edit) outside edit mode and "取消" (Cancel) inside it.
            findViewById<TextView>(R.id.tv_top_submit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_top_submit).text = "编辑"

            findViewById<TextView>(R.id.tv_top_title).text = "下载管理"

            findViewById<RelativeLayout>(R.id.mRela_down_finish).setClickAction {
                // Opens another instance of this same activity with no extras, so that instance
                // queries with the fallback id -1.
                startActivity<DownLoadingFinishActivity>()
            }

            // Toggles edit mode and the selection of every item
            findViewById<TextView>(R.id.tv_top_submit).setOnClickListener {
                // Flipping from false to true shows the delete bar and marks every item selected.
                // Flipping back hides the bar and clears every selection.
                isEditMode = !isEditMode
                if (isEditMode) {
                    findViewById<TextView>(R.id.tv_top_submit).text = "取消"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.VISIBLE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect = true
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                } else {
                    findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.GONE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect = false
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                }
            }

            downloadAdapter = DownLoadV1Adapter(R.layout.item_downloading)
            findViewById<RecyclerView>(R.id.finish_recycle_downloading).adapter = downloadAdapter
            findViewById<RecyclerView>(R.id.finish_recycle_downloading).layoutManager = LinearLayoutManager(this)
            // A null result and an empty result both show the empty view and leave the adapter
            // without data.
            if (downloads != null){
                if (downloads!!.size > 0) {
                    downloadAdapter!!.setNewData(downloads)
                    findViewById<View>(R.id.item_empty).visibility = View.GONE
                }else {
                    findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
                }
            }else {
                findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
            }
            downloadAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (!isEditMode) {
                    val intent = Intent(this, VideoDisplayActivity::class.java)
                    // The tapped position indexes downloads, which the handler replaces
                    // together with the adapter data after each delete.
                    intent.putExtra("VIDEO_ID", downloads!![position].videoId)
                    intent.putExtra("position", downloads!![position].position)
                    intent.putExtra("play_url", downloads!![position].play_url)
                    startActivity(intent)
                }
            }
            findViewById<TextView>(R.id.tv_delect).setOnClickListener {
                // Deletes the selected downloads in the background
                Thread {
                    for (module in downloads!!) {
                        // Only entries whose isSelectVideo is true are removed. The edit toggle
                        // sets isSelect, which is a different field.
                        if (module.isSelectVideo){
                            DownModuleDao.delete(this@DownLoadingFinishActivity, module)
                            DownloadManager.getInstance().deleteTask(module.play_url)
                            // Every handler of this callback is empty, so the outcome of the task
                            // removal is never observed.
                            DownloadManager.getInstance().deleteTask(module.play_url, object : DownloadCallback {
                                override fun onError(throwable: Throwable?) {
                                }

                                override fun onStart() {
                                }

                                override fun onSuccess() {
                                }

                                override fun onFinish() {
                                }

                            })
                        }
                    }
                    // Sent after the loop, so the reload on the main thread sees the DAO after all
                    // removals. The handler ignores the what value.
                    val msg = Message()
                    msg.what = 1
                    handler.sendMessage(msg)
                }.start()
                // Runs right away on the main thread, without waiting for the worker. Pressed
                // during edit mode, it flips isEditMode to false and leaves edit mode.
                isEditMode = !isEditMode
                if (isEditMode) {
                    findViewById<TextView>(R.id.tv_top_submit).text = "取消"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.VISIBLE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect = true
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                } else {
                    findViewById<TextView>(R.id.tv_top_submit).text = "编辑"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.GONE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect = false
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                }
            }
            findViewById<TextView>(R.id.tv_delectAll).setOnClickListener {
                // Deletes every download in the background
                Thread {
                    // The try covers both the loop and the message. An exception skips the
                    // remaining entries and sends no reload message.
                    try {
                        for (module in downloads!!) {
                            DownModuleDao.delete(this@DownLoadingFinishActivity, module)
                            DownloadManager.getInstance().deleteTask(module.play_url)
                            DownloadManager.getInstance().deleteTask(module.play_url, object : DownloadCallback {
                                override fun onError(throwable: Throwable?) {
                                }

                                override fun onStart() {
                                }

                                override fun onSuccess() {
                                }

                                override fun onFinish() {
                                }

                            })
                        }
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                    }catch (e:Exception){

                    }
                }.start()
                // Same toggle as the edit button, run as soon as the worker is started.
                isEditMode=!isEditMode
                if (isEditMode){
                    findViewById<TextView>(R.id.tv_top_submit).text="取消"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.VISIBLE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect=true
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                }else{
                    findViewById<TextView>(R.id.tv_top_submit).text="编辑"
                    findViewById<LinearLayout>(R.id.liner_delect).visibility= View.GONE
                    for (module in downloadAdapter!!.getData()) {
                        module.isSelect=false
                    }
                    downloadAdapter!!.notifyDataSetChanged()
                }
            }
    }

    /**
     * Rows for the current VIDEO_ID. Set in initView and replaced by the handler after each
     * delete. Null when the query returns null.
     */
    var downloads: ArrayList<DownModule>? = null
    var dirPath: String? = null
    /**
     * True while in edit mode, that is, while the delete bar is visible and the header reads
     * Cancel.
     */
    var isEditMode = false
    /**
     * Created in initView. The header and delete click handlers dereference it with !!, so they
     * depend on initView having assigned it.
     */
    var downloadAdapter: DownLoadV1Adapter? = null

    // Reloads the list once a delete has finished
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Re-queries with the same intent id rather than editing the list in place, so the
            // screen matches what remains stored.
            downloads = intent.getLongExtra("VIDEO_ID", -1).let { DownModuleDao.query(this@DownLoadingFinishActivity, it) } as ArrayList<DownModule>?
            downloadAdapter!!.setNewData(downloads)
            if (downloads != null && downloads!!.size > 0) {
                findViewById<View>(R.id.item_empty).visibility = View.GONE
            }else{
                // With nothing left, the empty view is switched on.
                findViewById<View>(R.id.item_empty).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initLayout(): Int {
        // The layout id handed to BaseActivity. Views looked up in initView and the handler are
        // expected to come from it.
        return R.layout.activity_downloading
    }

    override fun initData() {

    }

    override fun initSetting() {

    }
}
