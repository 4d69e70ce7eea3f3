package hostactivity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.KeyValuePair

/**
 * The activity that hosts the server-driven screens (AECoreUIScreenManagerActivity): it shows
 * the current screen and its loading state, runs actions, and hands the result of an activity it
 * started to the listener the starting action set.
 */
abstract class ActivityHost : AppCompatActivity(), ActionHandler {

    /** The screen on top, or null before the first screen is shown. */
    abstract val currentScreen: AEScreenFragment?

    /** Gets the next activity result (requestCode, resultCode, data). */
    var resultListener: ((Int, Int, Intent?) -> Unit)? = null

    abstract var loading: Boolean

    abstract fun showKeyboard()

    abstract fun hideKeyboard()

    /** Leaves the current screen (ActionReturnData passes true). */
    abstract fun navigateBack(withResult: Boolean)

    /** Refreshes the hub's balance from a persisted pair. */
    abstract suspend fun updateHubBalance(pair: KeyValuePair)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultListener?.invoke(requestCode, resultCode, data)
    }
}
