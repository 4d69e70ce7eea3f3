package app.binding

import app.pin.PinViewModel
import holders.EmptyHolder
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel
import hr.telleza.android.core.ui.widget.KeyboardInputView

/**
 * The PIN bindings' keypad listeners (generated listeners merged into one class; [case] is the
 * generated id): each hands the keypad's events to [viewModel], set by the binding.
 */
open class ViewModelListener(val case: Int = 0) :
    KeyboardInputView.KeypadListener, KeyboardInputView.OkButtonListener, KeyboardInputView.BiometricsButtonListener {

    @JvmField
    var viewModel: Any? = null

    /** Typing again drops the error of the last attempt. */
    override fun onPinChanged(length: Int) {
        (viewModel as? PinViewModel)?.errorMessage?.set(null)
    }

    /**
     * The entered PIN opens the token: a PIN dialog's model goes on with its own result handling. The recovery
     * keypad's entry is the recovery code: the recovery starts for the user ID typed before.
     */
    override fun onOkPressed(pin: EmptyHolder) {
        when (val model = viewModel) {
            is PinViewModel -> model.handleResult(pin)
            is RecoveryViewModel -> model.run {
                recoveryCode.set(String(pin.bytes))
                initRecovery(EmptyHolder.valueOf(userId.get()))
            }
            is LoginViewModel -> model.completeLogin(pin, model.loginType)
            is TokenViewModel -> model.completeLogin(pin, LoginType.banking)
        }
    }

    /** The biometrics key of the login keypad opens the token with the device's biometrics. */
    override fun onBiometricsPressed() {
        (viewModel as? LoginViewModel)?.loginWithBiometrics()
    }
}

class OkButtonListener : ViewModelListener(1)
