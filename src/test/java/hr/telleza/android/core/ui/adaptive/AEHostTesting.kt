package hr.telleza.android.core.ui.adaptive

import android.os.Looper
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.services.ae.core.android.model.AEScreenManager
import kotlinx.coroutines.runBlocking
import modules.ActionModule
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, for up to five seconds, then asserts it. */
fun waitFor(condition: () -> Boolean) {
    for (i in 0 until 50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    assertTrue(condition())
}

/** The AE host showing the backend's screen manager [tag], as a navigation to it opens it. */
fun openScreen(tag: String): AECoreUIScreenManagerActivity {
    val module = GlobalContext.get().get<ActionModule>()
    val result = runBlocking { module.call("getScreenManager", tag, emptyList(), this).await() }
    val manager = ((result as? Failure)?.let { throw it.exception } ?: result as PinSuccessResponse).value as AEScreenManager
    return Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java,
        module.screenIntent(RuntimeEnvironment.getApplication(), manager, null)).setup().get()
}
