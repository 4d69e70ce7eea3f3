/*
 * Runs when biometrics are locked out: it sends a back action through the dialog's action handler,
 * if one is set, then dismisses that dialog.
 */
package hr.telleza.android.core.ui.common.dialogs

import hr.telleza.services.ae.core.android.model.ActionBack

internal class OnBiometricsLockout(private val dialog: BiometricsSetupPinDialog) : () -> Unit {
        override fun invoke() {
            dialog.actionHandler?.execute(ActionBack())
            dialog.dismiss()
        }
    }
