/*
 * Sets the layout id from initLayout as the content view, then calls initView, initData and
 * initSetting in that order, so data code can use the views found in initView.
 */
package com.alnoto.cotton.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun initLayout(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun initSetting()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initLayout())
        initView()
        initData()
        initSetting()
    }
}
