package com.briletra

import android.content.Intent
import com.briletra.host.Host
import com.briletra.host.RecordingJobScheduler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the program under Robolectric as Android starts it, then
 * plays the user's steps and, after each, prints the screen on top with its visible texts and
 * writes a PNG of it to target/screens (in the build folder). Properties:
 *  launch.activity  the activity to start (default: the launcher activity, SplashActivity)
 *  launch.extras    extras for it: key=value,key=value (whole numbers and true/false typed)
 *  launch.steps     steps separated by ';': click:ID[#N], longclick:ID[#N], tap:ID[#N] (a finger's tap
 *                   on the view's centre), type:ID=TEXT, key:KEYCODE, back, wait:SECONDS, start:ACTIVITY
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = [RecordingJobScheduler::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    private val host = Host()
    private var shot = 0

    @Test
    fun run() {
        host.start(intentFor(System.getProperty("launch.activity", "com.briletra.home.SplashActivity"),
            System.getProperty("launch.extras", "")))
        show("start")
        System.getProperty("launch.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> arg.split('#').let { host.click(it[0], it.getOrNull(1)?.toInt() ?: 0) }
                "longclick" -> arg.split('#').let { host.longClick(it[0], it.getOrNull(1)?.toInt() ?: 0) }
                "tap" -> arg.split('#').let { host.tap(it[0], it.getOrNull(1)?.toInt() ?: 0) }
                "type" -> arg.split('=', limit = 2).let { host.type(it[0], it[1]) }
                "key" -> host.key(arg.toInt())
                "back" -> host.back()
                "wait" -> host.pass((arg.toDouble() * 1000).toLong())
                "start" -> host.start(intentFor(arg, ""))
                else -> error("unknown step $step")
            }
            show(step)
        }
    }

    private fun intentFor(activity: String, extras: String): Intent {
        val name = if (activity.startsWith("com.")) activity else "com.briletra.$activity"
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), name)
        extras.split(',').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    private fun show(step: String) {
        val top = host.top
        println("== after $step: ${top?.javaClass?.name ?: "(no screen)"}")
        if (top == null) return
        host.texts().forEach { println("   $it") }
        host.latestToast()?.let { println("   toast: $it") }
        val file = File(System.getProperty("screens.dir", "target/screens"), "%02d-%s.png".format(shot++, top.javaClass.simpleName))
        host.screenshot(file)
        println("   screen: $file")
    }
}
