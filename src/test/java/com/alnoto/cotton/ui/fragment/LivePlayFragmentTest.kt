/*
 * Builds MainActivity for each test and checks the LivePlayFragment in live_container: its channel
 * grid and adapter counts, the presenter Dagger gave it, the activities the launcher buttons
 * start, and that an unknown page id throws.
 */
package com.alnoto.cotton.ui.fragment

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnoto.cotton.R
import com.alnoto.cotton.ui.activity.MainActivity
import com.alnoto.cotton.ui.adapter.LongMovieItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PlayerRepository

@RunWith(RobolectricTestRunner::class)
class LivePlayFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun liveFragment() = activity.supportFragmentManager.findFragmentById(R.id.live_container) as LivePlayFragment

    @Test
    fun launcherShowsOneCellPerConfiguredChannel() {
        val list = liveFragment().requireView().findViewById<RecyclerView>(R.id.relative_view)!!
        val adapter = list.adapter as LongMovieItemAdapter
        // The adapter reports 3 items but 2 cells, and the grid has 2 spans.
        assertEquals(3, adapter.itemCount)
        assertEquals(2, adapter.getCellCount())
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // A spec of 0 is UNSPECIFIED with size 0. The layout call then fixes the bounds at
        // 1080x1920.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // After layout, the first child is a TextView holding the first channel's name.
        assertEquals("CCTV-1", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun daggerHandsTheFragmentItsAttachedPresenter() {
        val fragment = liveFragment()
        val presenter = fragment.getPresenter() as PlayerRepository
        // The injected presenter holds the fragment itself as its view.
        assertSame(fragment, presenter.view)
    }

    @Test
    fun launcherEntriesOpenTheirScreens() {
        for ((id, screen) in listOf(R.id.btn_downloading to "DownLoadingActivity", R.id.btn_downloading_v1 to "DownLoadingV1Activity",
                R.id.btn_exemption to "ExemptionActivity", R.id.btn_video_display to "VideoDisplayActivity")) {
            // nextStartedActivity removes the intent it returns, so each pass reads the activity
            // its own click started.
            activity.findViewById<android.view.View>(id)!!.performClick()
            assertEquals("com.alnoto.cotton.ui.activity.$screen", shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    // initView takes the first live page with the id: an id no live page has throws there.
    @Test
    fun unknownPageIdThrowsInInitView() {
        assertThrows(NoSuchElementException::class.java) {
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.finish_container, LivePlayFragment.newInstance("99", "none")).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
