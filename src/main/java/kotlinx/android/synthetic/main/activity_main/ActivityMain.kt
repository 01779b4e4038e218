/*
 * Each access calls findViewById again; the !! throws NullPointerException when these buttons
 * aren't in the content view, for example before setContentView.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import com.alnoto.cotton.R

val Activity.btn_downloading get() = findViewById<Button>(R.id.btn_downloading)!!
val Activity.btn_downloading_v1 get() = findViewById<Button>(R.id.btn_downloading_v1)!!
val Activity.btn_exemption get() = findViewById<Button>(R.id.btn_exemption)!!
val Activity.btn_video_display get() = findViewById<Button>(R.id.btn_video_display)!!
