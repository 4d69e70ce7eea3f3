/*
 * Tests how AEActionExecutor turns actions into gateway calls and UI effects. A recording Gateway
 * serves both as the executor's constructor argument and as the ActionModule in Koin. It returns
 * one FetchResult that a test can swap between runs. A ThemedHost activity receives started
 * screens and dialogs, and a handler records the actions passed back to it. run executes one
 * action and then drains the main looper, so results posted back are applied before the
 * assertions.
 */
package hr.telleza.android.ae.core.actions

import hr.telleza.android.core.ui.ThemedHost
import android.content.Context
import android.content.Intent
import android.os.Looper
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionProxyPublic
import hr.telleza.services.ae.core.android.model.ActionSilentPublic
import hr.telleza.services.ae.core.android.model.ActionURL
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import modules.ActionModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEActionExecutorTest {

    /** Answers every gateway call with [answer] and records what was sent. */
    class Gateway(var answer: FetchResult) : ActionModule {
        /**
         * One triple per call, in call order: method name, tag and the data list sent.
         */
        val calls = mutableListOf<Triple<String, String, List<KeyValuePair>>>()
        /**
         * The deferred is already completed with the current answer, so changing answer affects
         * only later calls.
         */
        override fun call(method: String, tag: String, data: List<KeyValuePair>, scope: CoroutineScope) =
            CompletableDeferred(answer).also { calls += Triple(method, tag, data) }
        /**
         * The intent carries the action's tag as the "tag" extra, which is how tests tell which
         * screen was opened.
         */
        override fun screenIntent(context: Context, screenManager: AEScreenManager, action: ActionNavigate?) =
            Intent("screen").putExtra("tag", action?.tag)
        /**
         * Only presetKeys/lat has a preset, 45.81; every other key gives null.
         */
        override fun presetValue(key: String, data: List<KeyValuePair>) = if (key == "presetKeys/lat") "45.81" else null
    }

    private val gateway = Gateway(PinSuccessResponse(AEScreenManager()))
    private val handled = mutableListOf<ActionAbstract>()
    private val handler = object : ActionHandler {
        override fun handleAction(action: ActionAbstract) { handled += action }
        override fun execute(action: ActionAbstract) = handleAction(action)
    }
    private lateinit var host: ThemedHost

    @Before
    fun setUp() {
        // The same recorder is registered in Koin, so code that resolves ActionModule reaches it
        // too.
        startKoin { modules(module { single<ActionModule> { gateway } }) }
        host = Robolectric.buildActivity(ThemedHost::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun run(action: ActionAbstract) {
        AEActionExecutor(gateway).execute(host, handler, action)
        // Idling runs the work posted to the main thread, so started activities and dialogs exist
        // when the test checks for them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun navigateFetchesTheScreenWithParametersAndPresetsAndOpensIt() {
        run(ActionNavigatePublic().apply {
            tag = "accounts/list"
            parameters = listOf(KeyValuePair("account", "1"))
            names = listOf("presetKeys/lat")
        })
        val (method, tag, data) = gateway.calls.single()
        assertEquals("getScreenManagerPublic", method)
        assertEquals("accounts/list", tag)
        // The parameters come first, then one preset per entry in names: account=1, followed by
        // presetKeys/lat=45.81.
        assertEquals(listOf("account" to "1", "presetKeys/lat" to "45.81"), data.map { it.key to it.value })
        assertEquals("accounts/list", shadowOf(host).nextStartedActivity.getStringExtra("tag"))

        // A proxy hands the action the gateway answers to the handler.
        val next = ActionURL().apply { url = "https://mobile.bank.example/help" }
        gateway.answer = PinSuccessResponse(next)
        // A proxy goes through getActionPublic, and the handler receives the very ActionURL object
        // the gateway returned.
        run(ActionProxyPublic().also { it.tag = "help" })
        assertEquals("getActionPublic", gateway.calls.last().first)
        assertSame(next, handled.single())
    }

    @Test
    fun aFailedRequestShowsTheBackendMessageUnlessItIsSilent() {
        gateway.answer = Failure(RuntimeException("Service unavailable"))
        // On a silent action the gateway is still called with silentActionPublic, but a failure
        // shows no dialog.
        run(ActionSilentPublic().also { it.tag = "ping" })
        assertEquals("silentActionPublic", gateway.calls.single().first)
        assertNull(ShadowDialog.getLatestDialog())

        run(ActionNavigatePublic().apply { tag = "accounts/list" })
        // The same failure on a navigation shows an AlertDialog with the exception's message, and
        // no screen is started.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Service unavailable", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
