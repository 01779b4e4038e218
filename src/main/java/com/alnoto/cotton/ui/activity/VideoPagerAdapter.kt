/*
 * Pager adapter backed by the activity's page view list. The view at each position is added to the
 * ViewPager on instantiate and removed on destroy, and it is returned as the page's key.
 * The page key is the view itself, so a page matches only its own view instance.
 */
package com.alnoto.cotton.ui.activity

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

internal class VideoPagerAdapter(val activity: VideoDisplayActivity) : PagerAdapter() {
    override fun getCount(): Int {
        return VideoDisplayActivity.getPageViews(activity)!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view === obj
    }

    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewPager).removeView(VideoDisplayActivity.getPageViews(activity)!!.get(position))
    }

    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(VideoDisplayActivity.getPageViews(activity)!!.get(position))
        return VideoDisplayActivity.getPageViews(activity)!!.get(position)
    }
}
