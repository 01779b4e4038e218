/*
 * Builds a live-channel page from the app's setting JSON, not from network results. initView finds
 * the page whose type is live_page and whose id matches the id argument, and keeps that page's
 * component. Once the component is set, lazyLoad copies its items and hands them to
 * LongMovieItemAdapter through objectList. The VideoView result callbacks are empty, so
 * everything the page shows comes from the configuration.
 */
package com.alnoto.cotton.ui.fragment

import android.os.Bundle

import com.google.gson.Gson
import com.alnoto.base.ui.fragment.BaseLazyMvpFragment
import com.alnoto.cotton.R
import com.alnoto.cotton.data.bean.AdInfoBean
import com.alnoto.cotton.data.bean.BannerBean
import com.alnoto.cotton.data.bean.Component
import com.alnoto.cotton.data.bean.Item
import com.alnoto.cotton.data.bean.SettingMdule
import com.alnoto.cotton.data.bean.VideoListBean
import com.alnoto.cotton.ui.adapter.LongMovieItemAdapter

import kotlinx.android.synthetic.main.fragment_live_video.*

import unnamed.ConfigManager
import unnamed.DaggerVideoComponent
import unnamed.NullableResult
import unnamed.PlayerRepository
import unnamed.RecyclerViewUtil
import unnamed.VideoModule
import unnamed.VideoView

class LivePlayFragment : BaseLazyMvpFragment<PlayerRepository>(), VideoView {
    companion object {
        //首先定义一些ARG常量，用于标识生成的Fragment实例携带的参数名
        const val ARG_TITLE = "title"
        const val ARG_ID = "id"

        /**
         * pageid and title are stored under ARG_ID and ARG_TITLE and read back in initView.
         */
        fun newInstance(pageid: String, title: String): LivePlayFragment {
            val fragment = LivePlayFragment()
            val args = Bundle()
            //通过newInstance接收Fragment需要的两个参数
            args.putString(ARG_ID, pageid)
            args.putString(ARG_TITLE, title)
            //最后将参数设置进bundle，绑定给生成的Fragment
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var itemAdapter: LongMovieItemAdapter

    var isLoadData = false
    private var component: Component? = null
    private var pageId = ""
    private var titleText = ""
    var items: List<Item> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_live_video

    override fun initView() {
        //通过getArguments()拿到传入的Bundle数据
        pageId = arguments?.getString(ARG_ID, "")!!
        titleText = arguments?.getString(ARG_TITLE, "")!!

        val mData = Gson().fromJson(ConfigManager.getInstance().getSettingJson(), SettingMdule::class.java)
        val page = mData.pages.filter {
            // The id is compared as a string, so a numeric id 5 matches a pageId of "5". A null id
            // never matches, because pageId is never null.
            it.type.equals("live_page") && it.id?.toString().equals(pageId)
        }
        isLoadData = true
        // first() throws NoSuchElementException when no live page has this id.
        component = page.first().component
    }

    private fun setupRecyclerAdapter() {
        itemAdapter = LongMovieItemAdapter()
        if (items.size > 0) {
            for (item in items) {
                item.type = "live_list"
                objectList.add(item)
                // Each item overwrites the cell count, so the last item's styles.cells value wins.
                // A final count of 0 falls back to 2 below.
                itemAdapter.setCellCount(item.styles.cells)
            }
        }
        if (itemAdapter.getCellCount() == 0){
            itemAdapter.setCellCount(2)
        }
        RecyclerViewUtil.init(relative_view, itemAdapter,1)
        itemAdapter.setPresenter(getPresenter())
        itemAdapter.setDataList(objectList)
        itemAdapter.notifyDataSetChanged()
    }


    override fun lazyLoad() {
        // Runs only after initView has found a component, and only when that component has items.
        // An empty item list leaves the page without an adapter.
        if (component != null && isLoadData) {
            if (component!!.items.size > 0) {
                this.items = component!!.items
                setupRecyclerAdapter()
            }

        }
    }

    override fun injectComponent() {
        DaggerVideoComponent.builder().activityComponent(getActivityComponent()).videoModule(VideoModule()).build()
            .inject(this)
        getPresenter().attachView(this)
    }

    override fun onGetAdsResult(result: NullableResult<List<AdInfoBean>>) {
    }

    override fun onGetBannersResult(result: NullableResult<BannerBean>) {
    }

    val objectList = ArrayList<Any>()
    override fun onGetVideosResult2(result: NullableResult<VideoListBean>) {
    }

    override fun onGetVideosResult(result: NullableResult<VideoListBean>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
