package adapters

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import hr.telleza.services.ae.core.android.model.StyledString
import rs.telleza.android.ae.adriatic.R

/** Login's check of the device's screen lock, and the bindings' styled-text adapter. */
object ButtonStyleAdapter {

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

    /** Binding adapter: shows the backend's styled string in [view]; none clears it. */
    @JvmStatic
    fun setStyledText(view: TextView, text: StyledString?) {
        view.text = text?.value
    }

    /** Whether [view] is laid out right to left. */
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
