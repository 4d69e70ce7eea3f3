/*
 * Checks that the AEActionExecutor registered in Koin is the UI-level AECoreUIActionExecutor, and
 * that it turns an email action into a started mail intent. The executor comes from the global
 * Koin context, so the application under Robolectric must have started Koin before the test body
 * runs.
 */
package hr.telleza.android.ui.adriatic.dependency

import hr.telleza.android.core.ui.ThemedHost
import android.content.Intent
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.adaptive.actions.AECoreUIActionExecutor
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionInitiateEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProviderModuleTest {

    @Test
    fun theAppsExecutorRunsUiLevelActions() {
        val executor = GlobalContext.get().get<AEActionExecutor>()
        assertTrue(executor is AECoreUIActionExecutor)

        val host = Robolectric.buildActivity(ThemedHost::class.java).setup().get()
        // The handler does nothing, so any activity seen as started afterwards comes from the
        // executor itself.
        val handler = object : ActionHandler {
            override fun handleAction(action: ActionAbstract) = Unit
            override fun execute(action: ActionAbstract) = Unit
        }
        executor.execute(host, handler, ActionInitiateEmail().apply { email = "help@bank.example"; subject = "Card" })

        // nextStartedActivity returns and removes the next recorded intent, or null if none was
        // started.
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is a bare mailto scheme, so the recipient travels only in EXTRA_EMAIL, as a
        // one-element array.
        assertEquals("mailto:", mail.dataString)
        assertEquals("help@bank.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
