package com.briletra.host

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.briletra.home.MyRefreshService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The host's part of a run under Robolectric, standing where Android stands: it keeps the task's
 * activity stack (starting what the app starts, returning results, dropping what finishes), runs
 * the work the app hands to JobScheduler, and lets the main looper's time pass. It creates none of
 * the app's own classes in their place.
 */
class Host {
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int)

    private val stack = ArrayList<Entry>()

    init {
        deliverLostPosts()
    }

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    fun start(intent: Intent): Activity {
        top?.let { shadowOf(it).getNextStartedActivityForResult() }
        launch(intent, -1)
        settle()
        return top!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, requestCode: Int) {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.lastOrNull()?.controller?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent).create()
        // As on Android, an activity that finishes in onCreate is neither started nor resumed
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible().topActivityResumed(true)
        stack.add(Entry(controller, requestCode))
    }

    /** Lets [millis] of main-looper time pass, in real time too, for the app's background threads. */
    fun pass(millis: Long) {
        var left = millis
        do {
            val step = minOf(left, 100L)
            if (step > 0) Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            settle()
            left -= step
        } while (left > 0)
    }

    /** Starts what was started, returns the results of what finished, and runs queued work. */
    fun settle() {
        var changed = true
        while (changed) {
            changed = false
            shadowOf(Looper.getMainLooper()).idle()
            runPendingWork()
            val started = top?.let { shadowOf(it).getNextStartedActivityForResult() }
            val finishing = stack.indexOfLast { it.controller.get().isFinishing }
            if (finishing >= 0) {
                val entry = stack.removeAt(finishing)
                val activity = entry.controller.get()
                entry.controller.pause().stop().destroy()
                val below = stack.lastOrNull()
                if (below != null && entry.requestCode >= 0) {
                    shadowOf(below.controller.get()).callOnActivityResult(
                        entry.requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent
                    )
                }
                if (below != null && started == null && finishing == stack.size) below.controller.restart().resume()
                changed = true
            }
            if (started != null && started.intent.component != null) {
                launch(started.intent, started.requestCode)
                changed = true
            }
        }
    }

    /** The view with this id name on the dialog that shows, or else on the top activity. */
    fun find(idName: String, index: Int = 0): View? {
        val res = RuntimeEnvironment.getApplication().resources
        val id = res.getIdentifier(idName, "id", "com.briletra")
        return roots().flatMap { all(it) }.filter { it.id == id && it.isShown }.getOrNull(index)
    }

    fun click(idName: String, index: Int = 0) {
        val view = find(idName, index) ?: error("no view $idName#$index shows")
        view.performClick()
        settle()
    }

    fun longClick(idName: String, index: Int = 0) {
        val view = find(idName, index) ?: error("no view $idName#$index shows")
        view.performLongClick()
        settle()
    }

    /**
     * A finger's tap on the middle of a view, through the window's input queue as a touch screen
     * sends it (it also puts the window in touch mode, as a real touch does).
     */
    fun tap(idName: String, index: Int = 0) {
        val view = find(idName, index) ?: error("no view $idName#$index shows")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = View::class.java.getMethod("getViewRootImpl").invoke(view)
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            dispatch.invoke(root, event)
            settle()
        }
    }

    fun type(idName: String, text: String) {
        val view = find(idName) as? TextView ?: error("no text field $idName shows")
        view.text = text
        settle()
    }

    fun key(code: Int) {
        val target = openDialog()?.window ?: top!!.window
        target.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        target.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle()
    }

    fun back() {
        val dialog = openDialog()
        if (dialog != null) dialog.onBackPressed() else top!!.onBackPressed()
        settle()
    }

    /** The visible texts of the dialog that shows and of the top activity, one per line. */
    fun texts(): List<String> = roots().flatMap { all(it) }
        .filter { it is TextView && it.isShown && (it.text.isNotBlank() || (it is EditText && !it.hint.isNullOrBlank())) }
        .map { view ->
            val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as TextView).text.ifBlank { "(${view.hint})" }
            (name?.let { "$it: " } ?: "") + text.toString().replace('\n', ' ')
        }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun screenshot(file: File) {
        val root = (openDialog()?.window ?: top!!.window).decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun openDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(openDialog()?.window?.decorView, top?.window?.decorView)

    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else listOf(view)

    companion object {
        private var application: Any? = null

        /**
         * Robolectric drops the main looper's queue after each test, but the app's refresh flags
         * are static LiveData: a value posted to that queue stays pending, and LiveData posts
         * nothing more while one is. The first Host of each test waits for the refreshes an
         * earlier test left running, then posts what is pending again, as LiveData would.
         */
        private fun deliverLostPosts() {
            if (RuntimeEnvironment.getApplication() === application) return
            application = RuntimeEnvironment.getApplication()
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keys
                    .any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }) Thread.sleep(100)
            if (!shadowOf(Looper.getMainLooper()).isIdle) return
            fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
            val notSet = field("NOT_SET").get(null)
            MyRefreshService.run { listOf(tvRefreshing, moviesRefreshing, seriesRefreshing) }
                .filter { field("mPendingData").get(it) !== notSet }
                .forEach { Handler(Looper.getMainLooper()).post(field("mPostValueRunnable").get(it) as Runnable) }
        }

        /** One after another on a background thread, as a JobIntentService handles its work. */
        private val worker = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

        /** Runs the work the app enqueued, as JobScheduler hands it to its JobIntentService. */
        @Suppress("UNCHECKED_CAST")
        fun runPendingWork() {
            while (RecordingJobScheduler.work.isNotEmpty()) {
                val (job, intent) = RecordingJobScheduler.work.removeAt(0)
                val cls = Class.forName(job.service.className) as Class<out Service>
                val service = Robolectric.buildService(cls).create().get()
                val handle = cls.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
                worker.execute { handle.invoke(service, intent) }
            }
        }
    }
}

/** JobScheduler that keeps the work items enqueued with a job, which the stock shadow drops. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RecordingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        work.intent?.let { RecordingJobScheduler.work.add(job to it) }
        return JobScheduler.RESULT_SUCCESS
    }

    companion object {
        val work = ArrayList<Pair<JobInfo, Intent>>()
    }
}
