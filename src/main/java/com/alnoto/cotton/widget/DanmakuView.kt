/*
 * Adds a white TextView for each comment at a random height in the top half of the view and
 * animates it across, removing it when the animation ends.
 */
package com.alnoto.cotton.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.random.Random

/** Shows each comment as a line of text that crosses the video from right to left. */
class DanmakuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun addDanmaku(text: String, withBorder: Boolean) {
        val item = TextView(context)
        item.text = text
        item.setTextColor(Color.WHITE)
        if (withBorder) item.background = GradientDrawable().apply { setStroke(2, Color.YELLOW) }
        // maxOf keeps the bound at least 1: before layout the height is 0, Random.nextInt(1) is 0,
        // and the line sits at the top.
        addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = Random.nextInt(maxOf(1, height / 2)) })
        item.translationX = width.toFloat()
        // Moves from one view width right to one width left over 8 seconds, whatever the length of
        // the text.
        item.animate().translationX(-width.toFloat()).setDuration(8000).withEndAction { removeView(item) }.start()
    }
}
