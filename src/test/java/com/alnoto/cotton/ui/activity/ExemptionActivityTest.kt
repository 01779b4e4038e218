/*
 * Checks that ExemptionActivity shows its title and the exemption_text string in a visible view,
 * and that tapping the back arrow finishes the activity.
 */
package com.alnoto.cotton.ui.activity

import android.widget.TextView
import com.alnoto.cotton.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExemptionActivityTest {
    @Test
    fun showsTitleAndDisclaimerAndBackArrowFinishes() {
        val activity = Robolectric.buildActivity(ExemptionActivity::class.java).setup().get()
        assertEquals("免责声明", activity.findViewById<TextView>(R.id.tv_top_title)!!.text)
        val shown = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.exemption_text), android.view.View.FIND_VIEWS_WITH_TEXT)
        // single() fails when no view carries the text and also when more than one does.
        assertTrue(shown.single().isShown)
        activity.findViewById<android.view.View>(R.id.iv_top_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
