package hr.telleza.android.core.ui.adaptive.screens

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.auth.crypto.AppUtils
import hostactivity.ActivityHost
import hr.telleza.android.ae.core.screens.AEScreenData
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.actions.watchValue
import hr.telleza.android.core.ui.base.ScreenActivity
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.android.core.ui.lock.TimeoutReceiver
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.KeyValuePair
import screens.ScreenFactory

/**
 * The activity that hosts the server-driven screens, started by AppUtils.createScreenIntent with the
 * screen manager and the navigation as (fat) extras. Its screens are fragments in the content view,
 * built by ScreenFactory (the later screens of a manager on the back stack); actions go to the
 * screen on top. The session's inactivity lock runs while it is open.
 */
class AECoreUIScreenManagerActivity : ActivityHost(), ScreenActivity {

    override val currentScreen: AEScreenFragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? AEScreenFragment

    override var loading = false

    private lateinit var timeoutReceiver: TimeoutReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.unpackFatExtras(intent)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            screenManager?.let { showScreens(it, navigate?.parameters, false) }
        }
        timeoutReceiver = TimeoutReceiver(this, true)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        timeoutReceiver.checkTimeout()
    }

    override fun showScreens(screenManager: AEScreenManager, parameters: List<KeyValuePair>?, stack: Boolean) {
        screenManager.screens.orEmpty().forEachIndexed { index, model ->
            val screen = ScreenFactory.createScreen(model, screenData(screenManager, parameters), this)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, screen, model.tag)
                .apply { if (index > 0 || stack) addToBackStack(model.tag) }.commit()
        }
    }

    private fun screenData(manager: AEScreenManager, parameters: List<KeyValuePair>?) =
        AEScreenData(manager.pairs.orEmpty() + parameters.orEmpty())

    override var tabNavigationPending = false

    override fun navigateTab(screenManager: AEScreenManager, parameters: List<KeyValuePair>?) {
        val tabs = currentScreen as? AEScreenBottomNavigationFragment ?: return
        val model = screenManager.screens?.firstOrNull() ?: return
        tabs.showTab(ScreenFactory.createScreen(model, screenData(screenManager, parameters), this))
    }

    override fun handleAction(action: ActionAbstract) {
        currentScreen?.performAction(action)
    }

    override fun execute(action: ActionAbstract) = handleAction(action)

    override fun showKeyboard() {
        currentFocus?.let { inputMethodManager().showSoftInput(it, 0) }
    }

    override fun hideKeyboard() {
        currentFocus?.let { inputMethodManager().hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun inputMethodManager() = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    /** Pops the screen on top; on the last one the activity finishes, with RESULT_OK when [withResult]. */
    override fun navigateBack(withResult: Boolean) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            if (withResult) setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** Hands the hub balance to the watch. */
    override suspend fun updateHubBalance(pair: KeyValuePair) = watchValue(this, pair)
}
