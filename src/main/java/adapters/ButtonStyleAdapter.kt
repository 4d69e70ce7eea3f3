package adapters

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleAbstract
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleConfiguration
import hr.telleza.services.ae.core.ui.android.model.ConfigurableButtonStyle
import hr.telleza.services.ae.core.ui.android.model.LinkButtonStyle
import hr.telleza.services.ae.core.ui.android.model.RoundedButtonStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import rs.telleza.android.ae.adriatic.R

/** Login's check of the device's screen lock, the bindings' styled-text and button-style adapters, colour names. */
object ButtonStyleAdapter {

    /**
     * Koin's view-model lookup behind a fragment's `by viewModel()`: the view model of [viewModelClass] kept in
     * [owner]'s store, created in [scope] with the extras and parameters the producers give.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    fun resolveViewModel(
        owner: ViewModelStoreOwner,
        viewModelClass: KClass<*>,
        qualifier: Qualifier?,
        extrasProducer: () -> Any?,
        parametersProducer: () -> Any?,
        scope: Scope,
    ): ViewModel = org.koin.androidx.viewmodel.resolveViewModel(
        viewModelClass as KClass<ViewModel>,
        owner.viewModelStore,
        null,
        extrasProducer() as? CreationExtras ?: CreationExtras.Empty,
        qualifier,
        scope,
    ) { parametersProducer() as? ParametersHolder ?: emptyParametersHolder() }

    /** Whether the device has the screen lock (PIN, pattern or password) the app asks for, if it asks for one. */
    @JvmStatic
    fun isPinConfigured(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return !context.resources.getBoolean(R.bool.require_device_pin_set) || keyguardManager.isDeviceSecure
    }

    /** Opens the system's screen-lock settings; with a [requestCode] the screen gets the result. */
    @JvmStatic
    fun openPinSetup(activity: Activity, requestCode: Int?) {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }

    /** Shows [message] in a dialog with an OK button, which runs [onDismiss] (if any). */
    @JvmStatic
    fun showMessage(activity: Activity, message: String?, onDismiss: (() -> Unit)?) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.common__btn_ok) { _, _ -> onDismiss?.invoke() }
            .show()
    }

    /** Binding adapter: shows the backend's styled string in [view]; none clears it. */
    @JvmStatic
    fun setStyledText(view: TextView, text: StyledString?) {
        view.text = text?.value
    }

    /** The colour [name] stands for: a "#RRGGBB"/"#AARRGGBB" value or one of the app's colours; else 0. */
    @JvmStatic
    fun resolveColor(context: Context, name: String?): Int = when {
        name.isNullOrEmpty() -> 0
        name.startsWith("#") -> Color.parseColor(name)
        else -> context.resources.getIdentifier(name, "color", context.packageName)
            .let { if (it != 0) context.getColor(it) else 0 }
    }

    /**
     * Binding adapter: styles [button] by the backend's [style]: text colour and background (fill, border, a
     * rounded style's corners) per state, enabled, pressed and disabled; a link style has no background, only its
     * padding. No style leaves the button as it is.
     */
    @JvmStatic
    fun setButtonStyle(button: Button, style: ButtonStyleAbstract?) {
        if (style !is ConfigurableButtonStyle) return
        val context = button.context
        val density = context.resources.displayMetrics.density
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled) to (style.disabledStyle ?: style.enabledStyle),
            intArrayOf(android.R.attr.state_pressed) to (style.pressedStyle ?: style.enabledStyle),
            intArrayOf() to style.enabledStyle
        )
        button.setTextColor(ColorStateList(states.map { it.first }.toTypedArray(),
            states.map { resolveColor(context, it.second.textColor) }.toIntArray()))
        if (style is LinkButtonStyle) {
            button.background = null
            val px = (style.padding * density).toInt()
            button.setPadding(px, px, px, px)
            return
        }
        val background = StateListDrawable()
        states.forEach { (state, config: ButtonStyleConfiguration) ->
            background.addState(state, GradientDrawable().apply {
                setColor(resolveColor(context, config.backgroundColor))
                config.borderColor?.let { border ->
                    val dash = if (config.borderStyle == "dashed") 4 * density else 0f
                    setStroke(density.toInt().coerceAtLeast(1), resolveColor(context, border), dash, dash)
                }
                if (style is RoundedButtonStyle) cornerRadius = style.cornerRadius * density
            })
        }
        button.background = background
    }

    /** Whether [view] is laid out right to left. */
    @JvmStatic
    fun isRtl(view: android.view.View): Boolean = view.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    /** Shows an error [message] with a Close button, which runs [onClose]. */
    fun showErrorDialog(context: Context?, message: String?, onClose: () -> Unit) {
        val activity = context as? Activity ?: return
        DialogUtils.showAlertDialog(activity, null, message, activity.getString(R.string.common__btn_close), null, onPositive = onClose)
    }
}
