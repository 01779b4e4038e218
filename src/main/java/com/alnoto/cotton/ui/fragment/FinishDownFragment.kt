/*
 * Shows the locally stored download list and opens a detail screen for a chosen entry. initView
 * reads the stored list into downloads, starts DownloadService and shows the top submit
 * button. Only a tap on that button builds the RecyclerView adapter from downloads. The same
 * list backs both the adapter and the click handler, so a row's position maps straight to its
 * videoId.
 */
package com.alnoto.cotton.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnoto.base.ui.fragment.BaseFragment
import com.alnoto.cotton.R
import com.alnoto.cotton.data.bean.DownloadingModule
import com.alnoto.cotton.m3u8download.DownloadService
import com.alnoto.cotton.ui.activity.DownLoadingFinishActivity
import com.alnoto.cotton.ui.adapter.DownLoadModuleAdapter

import unnamed.DownloadStore
import unnamed.FileUtil

class FinishDownFragment: BaseFragment() {
    companion object{
        const val ARG_PARAM1 = "param1"
        /**
         * Stores param1 in the arguments under ARG_PARAM1 so it is kept when the fragment is
         * recreated.
         */
        fun newInstance(param1: String?): FinishDownFragment {
            val mFragment = FinishDownFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PARAM1, param1)
            mFragment.arguments = bundle
            return mFragment
        }
    }
    var downloadAdapter: DownLoadModuleAdapter? = null
    var dirPath: String? = null
    var downloads: ArrayList<DownloadingModule>? = null
    var isEditMode = false
    var intent: Intent? = null

    override fun initView() {
        intent = Intent()
        // Downloads are kept in an m3u8Downloader folder inside the app's external files
        // directory.
        dirPath = FileUtil.getExternalFilesDir(requireContext()).path + "/m3u8Downloader"
        // The cast lets null through but throws if the store returns a list that is not an
        // ArrayList.
        downloads = DownloadStore.getDownloadList(requireContext()) as ArrayList<DownloadingModule>?
        //开启服务
        requireContext().startService(Intent(context, DownloadService::class.java))
        requireView().findViewById<TextView>(R.id.tv_top_submit).visibility=View.VISIBLE
        // Each tap builds a fresh adapter over the current downloads, which is not reloaded
        // from the store here.
        requireView().findViewById<TextView>(R.id.tv_top_submit).setOnClickListener {
            setupDownloadList()
        }


    }

    //加载列表
    private fun setupDownloadList() {
        downloadAdapter = DownLoadModuleAdapter(R.layout.item_down_mannger)
        requireView().findViewById<RecyclerView>(R.id.finish_recycle_downloading).adapter = downloadAdapter
        requireView().findViewById<RecyclerView>(R.id.finish_recycle_downloading).layoutManager= LinearLayoutManager(requireContext())
        downloadAdapter!!.setNewData(downloads)
        Log.e("下载完成数据：",downloads.toString())
        downloadAdapter!!.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                startActivity(Intent(requireContext(), DownLoadingFinishActivity::class.java).apply {
                    // position indexes downloads, the same list given to the adapter, so it
                    // matches the tapped row.
                    putExtra("VIDEO_ID",downloads!![position].videoId)
                })
            }

        })

    }
    override fun setupListeners() {
    }
    override fun getLayoutId(): Int = R.layout.activity_downloading

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
