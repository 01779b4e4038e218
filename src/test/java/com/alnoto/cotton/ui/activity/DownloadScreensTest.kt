/*
 * Robolectric tests for the download screens: the downloading list, its V1 variant, the finished
 * list and the launcher fragment that hosts the finished list. Before each test, store() fills the
 * shared record store with three urls and gives a and b a local playlist, so each test starts from
 * the same rows and directories. Each test works the views, then reads the result three ways:
 * rows() for what the list shows, urls() for what DownLoadUtils kept, and
 * M3U8DownloadManager.dir(...).exists() for the files left on disk.
 */
package com.alnoto.cotton.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoto.cotton.R
import com.alnoto.cotton.data.bean.DownModule
import com.alnoto.cotton.data.bean.MessageEvent
import com.alnoto.cotton.ui.fragment.FinishDownFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.DownLoadUtils
import unnamed.M3U8DownloadManager
import unnamed.M3U8Task
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadScreensTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the test now
     * running, not one cached from an earlier test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Three play urls that serve as record keys and as the names behind each record's download
     * directory.
     */
    private val a = "http://127.0.0.1:1/a.m3u8"
    private val b = "http://127.0.0.1:1/b.m3u8"
    private val c = "http://127.0.0.1:1/c.m3u8"

    /**
     * Clears sticky events first, so a DOWNLOADING event left by an earlier test cannot fill a
     * progress cell. A and B get state 3 and C gets state 4. A and B are also the two rows the
     * finished screens list.
     */
    @Before fun store() {
        EventBus.getDefault().removeAllStickyEvents()
        DownLoadUtils.update(ctx, DownModule(a, 3, "", 7, 0, "A"))
        DownLoadUtils.update(ctx, DownModule(b, 3, "", 7, 0, "B"))
        DownLoadUtils.update(ctx, DownModule(c, 4, "", 7, 0, "C"))
        // mkdirs is needed because writeText does not create the download directory. The file
        // makes dir(a) and dir(b) exist, which the delete assertions then expect to be gone.
        listOf(a, b).forEach { File(M3U8DownloadManager.dir(ctx, it), "local.m3u8").apply { parentFile!!.mkdirs() }.writeText("#EXTM3U") }
    }

    /** The shown rows as "name|progress". */
    private fun rows(root: View): List<String> {
        // Reads the list inside root, which may be an activity window or a fragment view.
        val rv = root.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!
        // Idles the main looper so posted adapter updates land before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit measure and layout at 1080x1920 binds the rows that fit, so childCount
        // matches what the list shows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // A row with name "A" and an empty progress cell gives "A|". The progress text follows the
        // bar directly.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() + "|" + it.findViewById<TextView>(R.id.tv_progress)!!.text }
    }

    /**
     * Idling after the click lets work the click posted to the main looper finish before the test
     * asserts.
     */
    private fun click(act: Activity, id: Int) { act.findViewById<View>(id)!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * True when the screen's item_empty placeholder is visible.
     */
    private fun empty(act: Activity) = act.findViewById<View>(R.id.item_empty)!!.visibility == View.VISIBLE
    /**
     * The play urls of the stored records, in store order.
     */
    private fun urls() = DownLoadUtils.getList(ctx).map { it.play_url }

    @Test fun downloadingListsUpdatesAndDeletesOneOrAll() {
        val act = Robolectric.buildActivity(DownLoadingActivity::class.java).setup().get()
        assertEquals(listOf("A|", "B|", "C|"), rows(act.window.decorView))
        // A sticky progress event for b with 0.456f shows as "45.6 %" followed by the speed text.
        // Only row B changes.
        EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADING, M3U8Task(b, 2, 0.456f, "1.2 MB/s")))
        assertEquals(listOf("A|", "B|进度：45.6 %1.2 MB/s", "C|"), rows(act.window.decorView))

        val rv = act.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!
        // A long click on row 0 (A) opens a confirm dialog. Here its negative button is the one
        // that performs the delete.
        rv.getChildAt(0).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf("B|", "C|"), rows(act.window.decorView))
        assertEquals(listOf(b, c), urls())
        // Deleting a row removes its download directory along with its record.
        assertFalse(M3U8DownloadManager.dir(ctx, a).exists())
        assertFalse(empty(act))

        // tv_top_submit on this screen asks to delete every row, again confirmed with the negative
        // button.
        click(act, R.id.tv_top_submit)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf<String>(), rows(act.window.decorView))
        assertEquals(true, empty(act))
        assertEquals(listOf<String>(), urls())
        assertFalse(M3U8DownloadManager.dir(ctx, b).exists())
    }

    /**
     * Removing the only row must switch the empty placeholder on.
     */
    @Test fun downloadingDeletingTheLastRowShowsItemEmpty() {
        DownLoadUtils.clear(ctx)
        DownLoadUtils.update(ctx, DownModule(a, 3, "", 7, 0, "A"))
        val act = Robolectric.buildActivity(DownLoadingActivity::class.java).setup().get()
        // Called only to lay out the list, so that child 0 exists.
        rows(act.window.decorView)
        act.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!.getChildAt(0).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf<String>(), rows(act.window.decorView))
        assertEquals(true, empty(act))
    }

    /**
     * The V1 screen formats progress differently, opens the finished list, and deletes rows
     * through an edit mode with checkboxes.
     */
    @Test fun v1ListsUpdatesOnlyThatRowOpensTheFinishedListAndDeletes() {
        val act = Robolectric.buildActivity(DownLoadingV1Activity::class.java).setup().get()
        EventBus.getDefault().postSticky(MessageEvent(MessageEvent.DOWNLOADING, M3U8Task(a, 2, 0.5f, "1 KB/s")))
        // In the V1 format, 0.5f becomes "50.0 %", then the speed label and the speed. Rows B and
        // C stay unchanged.
        assertEquals(listOf("A|进度：50.0 %   速度  1 KB/s", "B|", "C|"), rows(act.window.decorView))
        click(act, R.id.mRela_down_finish)
        val next = shadowOf(act).nextStartedActivity
        assertEquals(DownLoadingFinishActivity::class.java.name, next.component!!.className)
        // The finished screen is started with this fixed VIDEO_ID.
        assertEquals(168639L, next.getLongExtra("VIDEO_ID", -1))

        // The first tv_top_submit click turns on edit mode. rows() then lays out the checkboxes.
        click(act, R.id.tv_top_submit)
        rows(act.window.decorView)
        // Checks row 0 (A) only. tv_delect then deletes just the checked rows.
        act.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!.getChildAt(0).findViewById<View>(R.id.iv_check)!!.performClick()
        click(act, R.id.tv_delect)
        // The deletion finishes off the main thread, so the test polls the store before reading
        // rows.
        waitFor(listOf(b, c))
        assertEquals(listOf("B|", "C|"), rows(act.window.decorView))
        assertFalse(M3U8DownloadManager.dir(ctx, a).exists())
        // The delete also drops any engine task for a.
        assertFalse(M3U8DownloadManager.getInstance().hasTask(a))
        click(act, R.id.tv_top_submit)
        click(act, R.id.tv_delectAll)
        waitFor(listOf())
        assertEquals(listOf<String>(), rows(act.window.decorView))
        assertEquals(true, empty(act))
        assertFalse(M3U8DownloadManager.dir(ctx, b).exists())
    }

    /**
     * A TestScheduler replaces the computation scheduler so the test can step the countdown by
     * hand. Io work runs inline on the trampoline.
     */
    @Test fun v1ProgressEventsRestartStoredDownloadsOnceAfterTheCountdown() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val act = Robolectric.buildActivity(DownLoadingV1Activity::class.java).setup().get()
            // Two plain events are posted. The assertion below still expects each stored url
            // started once, so the second event adds no second restart.
            repeat(2) { EventBus.getDefault().post(MessageEvent(MessageEvent.DOWNLOADING, M3U8Task(a, 2, 0.5f, ""))) }
            // Ten one-second steps, idling after each so that results observed on the main thread
            // are delivered.
            repeat(10) { clock.advanceTimeBy(1, TimeUnit.SECONDS); shadowOf(Looper.getMainLooper()).idle() }
            // Drains every started service intent and keeps its download_url extra. All three
            // records come back in store order.
            val restarted = generateSequence { shadowOf(act).nextStartedService }.mapNotNull { it.getStringExtra("download_url") }.toList()
            assertEquals(listOf(a, b, c), restarted)
        } finally {
            // Runs in finally so that later tests get the default schedulers even if an assertion
            // fails.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Polls the store every 20 ms for up to 5 s and returns even when the time runs out, so the
     * caller's assertion reports a mismatch. The extra 50 ms and the idle let work that follows
     * the store change reach the main looper before rows are read.
     */
    private fun waitFor(urls: List<String>) {
        val end = System.currentTimeMillis() + 5000
        while (urls() != urls && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun finishedEditDeletesSelectedThenAllAndOpensThePlayer() {
        // The finished screen is opened with VIDEO_ID 7 and lists A and B only; C, with state 4,
        // is not shown.
        val act = Robolectric.buildActivity(DownLoadingFinishActivity::class.java, Intent().putExtra("VIDEO_ID", 7L)).setup().get()
        assertEquals(listOf("A|", "B|"), rows(act.window.decorView))
        val rv = act.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!
        // Tapping row 1 (B) opens the player with b's play url and the same VIDEO_ID.
        rv.getChildAt(1).performClick()
        val play = shadowOf(act).nextStartedActivity
        assertEquals(VideoDisplayActivity::class.java.name, play.component!!.className)
        assertEquals(b, play.getStringExtra("play_url"))
        assertEquals(7L, play.getLongExtra("VIDEO_ID", -1))

        click(act, R.id.tv_top_submit)
        rows(act.window.decorView)
        rv.getChildAt(0).findViewById<View>(R.id.iv_check)!!.performClick()
        click(act, R.id.tv_delect)
        // C stays in the store because this screen never shows it.
        waitFor(listOf(b, c))
        assertEquals(listOf("B|"), rows(act.window.decorView))
        assertFalse(M3U8DownloadManager.dir(ctx, a).exists())
        // Only the checked row's directory goes; b's directory stays.
        assertEquals(true, M3U8DownloadManager.dir(ctx, b).exists())

        click(act, R.id.tv_top_submit)
        click(act, R.id.tv_delectAll)
        // Delete-all clears only what the screen lists, so c is left in the store.
        waitFor(listOf(c))
        assertEquals(listOf<String>(), rows(act.window.decorView))
        assertEquals(true, empty(act))
    }

    @Test fun emptyStoreShowsItemEmpty() {
        DownLoadUtils.clear(ctx)
        // Each screen must show its placeholder on an empty store. The class name serves as the
        // assertion message, to tell which screen failed.
        listOf(DownLoadingActivity::class.java, DownLoadingV1Activity::class.java, DownLoadingFinishActivity::class.java)
            .forEach { assertEquals(it.simpleName, true, empty(Robolectric.buildActivity(it).setup().get())) }
    }

    @Test fun launcherHostsTheFinishedListWhichOpensOneVideo() {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The launcher hosts a FinishDownFragment. Its tv_top_submit button shows the "查看列表" text,
        // and clicking it fills the list.
        val view = act.supportFragmentManager.fragments.first { it is FinishDownFragment }.requireView()
        assertEquals("查看列表", view.findViewById<TextView>(R.id.tv_top_submit)!!.text)
        view.findViewById<View>(R.id.tv_top_submit)!!.performClick()
        assertEquals(listOf("A|", "B|"), rows(view))
        // Tapping row 0 opens the finished screen with VIDEO_ID 7.
        view.findViewById<RecyclerView>(R.id.finish_recycle_downloading)!!.getChildAt(0).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(DownLoadingFinishActivity::class.java.name, next.component!!.className)
        assertEquals(7L, next.getLongExtra("VIDEO_ID", -1))
    }
}
