package hr.telleza.android.ui.adriatic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Starts the program as Android would: the manifest's launcher Activity under the manifest's Application, then
 * every Activity it hands on to, and prints what each shows. Run by the README's start command
 * (`mvn -B test -Dtest=StartApp`); left out of the plain test run. Without -Dae.base.url the backend stand-in
 * answers on a free port of this machine.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /** The application's Koin is global: stopped so the next test's application can start its own. */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        if (System.getProperty("ae.base.url") == null) {
            val backend = BackendServer.start(0)
            System.setProperty("ae.base.url", backend.baseUrl())
            System.setProperty("service.base.url", backend.baseUrl())
        }
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var steps = 0
        while (intent != null && steps++ < 5) {
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            if (info == null) {
                println("== nothing in the manifest takes $intent")
                return
            }
            val type = try {
                Class.forName(info.name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("== ${info.name} (for $intent) is not built yet")
                return
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // what the screen asked the backend for comes back on other threads
            repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
            println("== ${info.name}${if (activity.isFinishing) " (finished)" else ""}")
            print(activity.window.decorView, "  ")
            intent = shadowOf(activity).nextStartedActivity?.also { println("   started: $it, extras ${it.extras}") }
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
