package policy

import android.app.Activity
import android.content.Context
import biometrics.BiometricsManager
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.storage.PreferenceStorage

/**
 * Decides how a login unlocks the token (a Koin single): [BIOMETRIC] when the user turned biometric login on and
 * the device can authenticate with biometrics now, [PIN] when biometric login is off, and [BIOMETRICS_DISABLED]
 * when it is on but the device can no longer authenticate (biometrics removed or unavailable).
 */
class PinPolicy(private val context: Context) {

    fun resolveState(activity: Activity): Int {
        val storage = (context.applicationContext as BaseApplication).storage as PreferenceStorage
        // The setting is kept as the string "true" (see CoreUiApplication.getPresetValue).
        val enabled = storage.getString("biometrics/login", null) == "true"
        return when {
            !enabled -> PIN
            canAuthenticate(activity) -> BIOMETRIC
            else -> BIOMETRICS_DISABLED
        }
    }

    private fun canAuthenticate(activity: Activity) =
        BiometricsManager(activity).getBiometricStatus(activity) == BiometricsManager.STATUS_READY

    companion object {
        const val BIOMETRIC = 1
        const val PIN = 2
        const val BIOMETRICS_DISABLED = 3
    }
}
