/*
 * The launcher: the live channels of the settings' live page above the finished downloads, and
 * one button each to the download, disclaimer and player screens.
 */
package com.alnoto.cotton.ui.activity

import android.content.Intent
import com.alnoto.cotton.R
import com.alnoto.cotton.base.BaseActivity
import com.alnoto.cotton.common.App
import com.alnoto.cotton.data.bean.SettingMdule
import com.alnoto.cotton.ui.fragment.FinishDownFragment
import com.alnoto.cotton.ui.fragment.LivePlayFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.onClick

class MainActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_main

    override fun initView() {
        // Each button opens its screen with no extras, so VideoDisplayActivity opened here has no
        // play_url and plays nothing at start.
        btn_downloading.onClick { startActivity(Intent(this, DownLoadingActivity::class.java)) }
        btn_downloading_v1.onClick { startActivity(Intent(this, DownLoadingV1Activity::class.java)) }
        btn_exemption.onClick { startActivity(Intent(this, ExemptionActivity::class.java)) }
        btn_video_display.onClick { startActivity(Intent(this, VideoDisplayActivity::class.java)) }
    }

    override fun initData() {
        // Takes the first live_page page of the bundled settings; first throws
        // NoSuchElementException when there is none, failing onCreate, and a page with no id
        // passes the text null.
        val page = Gson().fromJson(App.config.getSettingJson(), SettingMdule::class.java).pages.first { it.type == "live_page" }
        // Both fragments go into one transaction, committed in onCreate.
        val transaction = supportFragmentManager.beginTransaction()
            .add(R.id.live_container, LivePlayFragment.newInstance(page.id.toString(), page.title ?: ""))
            .add(R.id.finish_container, FinishDownFragment())
        transaction.commit()
    }

    override fun initSetting() {
    }
}
