/*
 * Stores the running Application in instance during onCreate, so ConfigManager can reach assets
 * without a context; reading instance before that throws.
 */
package com.alnoto.cotton.common

import android.app.Application
import unnamed.ConfigManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
        val config: ConfigManager get() = ConfigManager.getInstance()
    }
}
