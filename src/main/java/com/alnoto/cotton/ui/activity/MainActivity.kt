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
import com.alnoto.cotton.ui.fragment.LivePlayFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.onClick

class MainActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_main

    override fun initView() {
        btn_downloading.onClick { open("DownLoadingActivity") }
        btn_downloading_v1.onClick { open("DownLoadingV1Activity") }
        btn_exemption.onClick { startActivity(Intent(this, ExemptionActivity::class.java)) }
        btn_video_display.onClick { open("VideoDisplayActivity") }
    }

    // Until the screens of issues 6 and 7 are merged: started by class name.
    private fun open(name: String) = startActivity(Intent().setClassName(this, "com.alnoto.cotton.ui.activity.$name"))

    override fun initData() {
        val page = Gson().fromJson(App.config.getSettingJson(), SettingMdule::class.java).pages.first { it.type == "live_page" }
        val transaction = supportFragmentManager.beginTransaction()
            .add(R.id.live_container, LivePlayFragment.newInstance(page.id.toString(), page.title ?: ""))
        // Until FinishDownFragment (issue 6) is merged: added by class name when it is there.
        runCatching { supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.alnoto.cotton.ui.fragment.FinishDownFragment") }
            .onSuccess { transaction.add(R.id.finish_container, it) }
        transaction.commit()
    }

    override fun initSetting() {
    }
}
