/*
 * The download list rows: the record's name (or url), its state and progress text, and in edit
 * mode (isSelect) a check box whose tap flips isSelectVideo, which the delete buttons read.
 */
package com.alnoto.cotton.ui.adapter

import android.widget.ImageView
import com.alnoto.cotton.R
import com.alnoto.cotton.data.bean.DownModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.onClick

open class DownLoadAdapter(layoutResId: Int) : BaseQuickAdapter<DownModule, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: DownModule) {
        helper.setText(R.id.tv_name, item.name.ifEmpty { item.play_url })
            .setText(R.id.tv_state, stateText(item.state))
            .setText(R.id.tv_progress, item.progress)
            .setGone(R.id.iv_check, item.isSelect)
        val check = helper.getView<ImageView>(R.id.iv_check)
        fun showCheck() = check.setImageResource(if (item.isSelectVideo) R.drawable.ic_check_on else R.drawable.ic_check_off)
        showCheck()
        check.onClick {
            item.isSelectVideo = !item.isSelectVideo
            showCheck()
        }
    }

    private fun stateText(state: Int) = when (state) {
        2 -> "下载中"
        3 -> "已完成"
        4 -> "下载失败"
        else -> "等待中"
    }
}

class DownLoadV1Adapter(layoutResId: Int) : DownLoadAdapter(layoutResId)

class DownLoadModuleAdapter(layoutResId: Int) : DownLoadAdapter(layoutResId)
