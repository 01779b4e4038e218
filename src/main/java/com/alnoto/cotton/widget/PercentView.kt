/*
 * Keeps the last value passed to setPercent and shows it as text without clamping, so 150 shows as
 * 150%.
 */
package com.alnoto.cotton.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Shows a percent as "N%". */
class PercentView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var percent = 0
        private set

    fun setPercent(value: Int) {
        percent = value
        text = "$value%"
    }
}
