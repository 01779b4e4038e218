/*
 * Pager adapter that maps each position to the view at that index of the activity's page list. It
 * attaches that view to the ViewPager when created and detaches it when destroyed.
 */
package com.alnoto.cotton.ui.activity

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

internal class VideoPagerAdapterB(val activity: VideoDisplayActivity) : PagerAdapter() {
    override fun getCount(): Int {
        return VideoDisplayActivity.getPageViews(activity)!!.size
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // The page key is the view itself, so a page matches only its own view instance.
        return arg0 === arg1
    }

    override fun destroyItem(arg0: View, arg1: Int, arg2: Any) {
        (arg0 as ViewPager).removeView(VideoDisplayActivity.getPageViews(activity)!!.get(arg1))
    }

    override fun instantiateItem(arg0: View, arg1: Int): Any {
        (arg0 as ViewPager).addView(VideoDisplayActivity.getPageViews(activity)!!.get(arg1))
        return VideoDisplayActivity.getPageViews(activity)!!.get(arg1)
    }
}
