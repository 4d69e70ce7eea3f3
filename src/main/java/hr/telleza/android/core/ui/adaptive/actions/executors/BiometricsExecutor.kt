package hr.telleza.android.core.ui.adaptive.actions.executors

import hostactivity.ActivityHost
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.common.dialogs.BiometricsSetupPinDialog
import hr.telleza.services.ae.core.ui.android.model.ActionSetupBiometrics

/**
 * ActionSetupBiometrics: asks for the PIN and turns biometric login on or off ([ActionSetupBiometrics.enable]);
 * when the PIN step completes, the action's nextAction goes to [handler].
 */
class BiometricsExecutor(
    private val host: ActivityHost,
    private val handler: ActionHandler,
    private val action: ActionSetupBiometrics,
) {
    fun execute() {
        BiometricsSetupPinDialog(action.enable).apply {
            actionHandler = handler
            onCompleted = { action.nextAction?.let { handler.handleAction(it) } }
        }.show(host.supportFragmentManager, BiometricsSetupPinDialog::class.java.simpleName)
    }
}
