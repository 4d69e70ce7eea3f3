/*
 * Base for the token view models: it holds observable loading, submit-enabled and error state,
 * starts a PinTimer on construction, and leaves handleResult to subclasses, which here cancel that
 * timer first.
 */
package app.pin

import android.app.Application
import androidx.databinding.ObservableField
import timers.PinTimer
import app.util.ObservableData
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel
import holders.EmptyHolder

abstract class PinViewModel(application: Application) : TokenViewModel(application) {

    val loading = ObservableData(false)
    val submitEnabled = ObservableData(false)
    val errorMessage = ObservableField<String>()

    val countdownTimer =
        PinTimer(
            this,
            3_000,
            1
        )

    /**
     * Must stay below countdownTimer, since Kotlin runs initializers in declaration order.
     */
    init {
        countdownTimer.start()
    }

    abstract fun handleResult(result: EmptyHolder)

    /** The keypad offers biometrics while biometric login is on. */
    fun biometricsEnabled() = app.cryptoManager.isBiometricEnabled
}
