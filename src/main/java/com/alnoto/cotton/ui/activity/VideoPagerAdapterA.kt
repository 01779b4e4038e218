/*
 * Pager adapter backed by the activity's page view list. The view at each position is added to the
 * ViewPager on instantiate and removed on destroy, and it is returned as the page's key.
 */
package com.alnoto.cotton.ui.activity

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

internal class VideoPagerAdapterA(val activity: VideoDisplayActivity) : PagerAdapter() {
    override fun getCount(): Int {
        return VideoDisplayActivity.getPageViews(activity)!!.size
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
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
