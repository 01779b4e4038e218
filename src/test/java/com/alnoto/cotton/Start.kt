/*
 * The start: does the host's part under Robolectric and no more. Not part of the test run; the
 * README's start command runs it. System properties: start.activity (class name, the launcher by
 * default), start.service (class name, started before the activity, or alone), start.extras ("key=value,key:long=5,key:int=2"),
 * start.clicks (view id names, clicked in order), start.wait (seconds to run the looper, default 2).
 */
package com.alnoto.cotton

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * A blank or missing start.wait falls back to 2 seconds, and a non-numeric value throws when
     * the instance is built.
     */
    private val wait = (System.getProperty("start.wait") ?: "").ifBlank { "2" }.toLong()

    private fun run() {
        // Advances the main looper in 100 ms slices of simulated time while also sleeping 100 ms
        // of real time, so work posted from other threads can arrive. For a wait of 2, that is
        // about 20 slices.
        val deadline = System.currentTimeMillis() + wait * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun intent(cls: Class<*>): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Pairs without '=' are dropped. With start.extras "a=x,n:int=2", the intent gets string a
        // = "x" and int n = 2.
        for (pair in (System.getProperty("start.extras") ?: "").split(',').filter { it.contains('=') }) {
            // limit = 2 keeps any later '=' inside the value.
            val (key, value) = pair.split('=', limit = 2)
            when {
                key.endsWith(":long") -> intent.putExtra(key.removeSuffix(":long"), value.toLong())
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    @Test
    fun start() {
        val service = System.getProperty("start.service") ?: ""
        val screen = System.getProperty("start.activity") ?: ""
        if (service.isNotBlank()) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildService(Class.forName(service) as Class<Service>, intent(Class.forName(service)))
            // Creates the service and delivers one start command with flags 0 and start id 1.
            controller.create().startCommand(0, 1)
            run()
            println("service $service started")
            if (screen.isBlank()) return
        }
        // An unknown class name throws ClassNotFoundException and ends the run.
        val cls = Class.forName(screen.ifBlank { "com.alnoto.cotton.ui.activity.MainActivity" })
        // setup brings the activity to a resumed, visible state before the looper runs.
        val activity = Robolectric.buildActivity(cls as Class<android.app.Activity>, intent(cls)).setup().get()
        run()
        for (name in (System.getProperty("start.clicks") ?: "").split(',').filter { it.isNotBlank() }) {
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            // Prints performClick's boolean, or "no such view" when the name resolves to no view
            // in this activity.
            println("click $name: " + (activity.findViewById<View>(id)?.performClick() ?: "no such view"))
            run()
        }
        val root = activity.window.decorView
        print(root)
        // Measures and lays out the decor view at exactly 1080 by 1920 pixels, matching the bitmap
        // drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    private fun print(view: View) {
        if (view is TextView && view.isShown) {
            // Only shown TextViews print, as the id's entry name and the text, and those without
            // an id print "-".
            val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else "-"
            println("$id: ${view.text}")
        }
        // Walks the whole tree depth-first, so nested TextViews print in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
