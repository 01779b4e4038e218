/*
 * Shows a static screen from the activity_exemption layout with dark status-bar text, a fixed
 * title and a back arrow that closes it; it loads no data.
 */
package com.alnoto.cotton.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.alnoto.cotton.R
import com.alnoto.cotton.base.BaseActivity
import kotlinx.android.synthetic.main.activity_exemption.*
import unnamed.onClick

class ExemptionActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_exemption
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // Finishing the activity drops it from the back stack, so the user returns to the screen
        // that opened it.
        iv_top_back.onClick {
            finish()
        }
        tv_top_title.text = "免责声明"
    }

    override fun initData() {
    }

    override fun initSetting() {
    }
}
