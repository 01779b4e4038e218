/*
 * Each getter looks its view up by id on every access and throws when the current layout lacks it.
 */
package kotlinx.android.synthetic.main.activity_exemption

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.alnoto.cotton.R

val Activity.iv_top_back get() = findViewById<ImageView>(R.id.iv_top_back)!!
val Activity.tv_top_title get() = findViewById<TextView>(R.id.tv_top_title)!!
