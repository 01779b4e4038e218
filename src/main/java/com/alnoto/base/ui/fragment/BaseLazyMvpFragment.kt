/*
 * Calls injectComponent in onCreate and lazyLoad at most once per instance, the first time the
 * fragment is both resumed and not hidden. onResume covers a fragment that is visible when it
 * resumes, and onHiddenChanged covers one shown later by a show transaction. One AppComponent per
 * process is built on first use and shared by every instance.
 */
package com.alnoto.base.ui.fragment

import android.os.Bundle
import javax.inject.Inject
import unnamed.AppComponent
import unnamed.DaggerAppComponent

/** A fragment whose presenter P comes from Dagger (injectComponent) and whose data loads once, on first show (lazyLoad). */
abstract class BaseLazyMvpFragment<P : Any> : BaseFragment() {
    @Inject
    lateinit var mPresenter: P
    /**
     * A plain field, not saved in instance state, so a recreated fragment instance starts unloaded
     * and loads again.
     */
    private var loaded = false

    abstract fun injectComponent()
    abstract fun lazyLoad()

    fun getPresenter(): P = mPresenter

    fun getActivityComponent(): AppComponent = appComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectComponent()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) load()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) load()
    }

    private fun load() {
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    companion object {
        private val appComponent: AppComponent by lazy { DaggerAppComponent.create() }
    }
}
