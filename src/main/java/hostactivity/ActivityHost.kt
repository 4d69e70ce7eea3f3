package hostactivity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The activity that hosts the server-driven screens (AECoreUIScreenManagerActivity): it shows
 * the current screen and its loading state, runs actions, and hands the result of an activity it
 * started to the listener the starting action set.
 */
abstract class ActivityHost : AppCompatActivity(), ActionHandler {

    /** The screen on top, or null before the first screen is shown. */
    abstract val currentScreen: AEScreenFragment?

    /** Extras written through the delegates before the activity has an intent (AppUtils.createScreenIntent). */
    val intentExtras = Bundle()

    val screenManagerDelegate = IntentExtra<AEScreenManager>()

    val navigateDelegate = IntentExtra<ActionNavigate>()

    /** The screens to show, an intent extra. */
    var screenManager: AEScreenManager? by screenManagerDelegate

    /** The navigation that opened the screens, an intent extra. */
    var navigate: ActionNavigate? by navigateDelegate

    /** An intent extra named after its property: read from the intent once there is one, else from [intentExtras]. */
    class IntentExtra<T : Parcelable> : ReadWriteProperty<ActivityHost, T?> {
        override fun getValue(thisRef: ActivityHost, property: KProperty<*>): T? =
            (thisRef.intent?.extras ?: thisRef.intentExtras).getParcelable(property.name)

        override fun setValue(thisRef: ActivityHost, property: KProperty<*>, value: T?) {
            thisRef.intent?.putExtra(property.name, value) ?: thisRef.intentExtras.putParcelable(property.name, value)
        }
    }

    /** Gets the next activity result (requestCode, resultCode, data). */
    var resultListener: ((Int, Int, Intent?) -> Unit)? = null

    abstract var loading: Boolean

    abstract fun showKeyboard()

    abstract fun hideKeyboard()

    /** Shows [screenManager]'s screens, opened with [parameters]; with [stack] the current screen stays under them. */
    abstract fun showScreens(screenManager: AEScreenManager, parameters: List<KeyValuePair>?, stack: Boolean)

    /** Leaves the current screen (ActionReturnData passes true). */
    abstract fun navigateBack(withResult: Boolean)

    /** Refreshes the hub's balance from a persisted pair. */
    abstract suspend fun updateHubBalance(pair: KeyValuePair)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultListener?.invoke(requestCode, resultCode, data)
    }

    companion object {
        /** The delegated properties in order: screenManager, navigate. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(ActivityHost::screenManager, ActivityHost::navigate)
    }
}
