package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README, "Start"): the host's part only. Robolectric stands for the device, ToolApplication
 * is the application, the stand-in server answers the services (TestServerPlugin points the settings at it before
 * the application is created, so the start's update check reaches it); the launcher runs as on a fresh install and the
 * main screen it ends on is printed: each visible view with its id, and its text where it has one.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val looper = shadowOf(Looper.getMainLooper())

        Robolectric.buildActivity(LogoActivity::class.java).setup()
        looper.idleFor(Duration.ofSeconds(5))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        looper.idle()

        println("Main screen: ${main.javaClass.simpleName}")
        print(main.window.decorView.findViewById(android.R.id.content), 1)
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
