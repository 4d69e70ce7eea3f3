package biometrics

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build

/** The device's biometric authentication (Koin-resolved by CoreUiApplication). */
class BiometricsManager(private val context: Context) {

    /**
     * [STATUS_READY] when biometrics can authenticate now, [STATUS_NOT_ENROLLED] when the hardware is there but
     * nothing is enrolled, else [STATUS_UNAVAILABLE] (also below API 29).
     */
    fun getBiometricStatus(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return STATUS_UNAVAILABLE
        val manager = context.getSystemService(BiometricManager::class.java) ?: return STATUS_UNAVAILABLE
        @Suppress("DEPRECATION")
        return when (manager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> STATUS_READY
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> STATUS_NOT_ENROLLED
            else -> STATUS_UNAVAILABLE
        }
    }

    /** Whether the device has biometric hardware it can use, enrolled or not. */
    fun isAvailable(): Boolean = getBiometricStatus(context) != STATUS_UNAVAILABLE

    companion object {
        const val STATUS_UNAVAILABLE = 0
        const val STATUS_READY = 1
        const val STATUS_NOT_ENROLLED = 2
    }
}
