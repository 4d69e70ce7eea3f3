package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.ui.android.model.DialogDataPIN

/** Signs a PIN-signed request (ActionNavigateSignedPIN, ActionProxySignedPIN) with the PIN its dialog asks for, then sends it. */
interface SignExecutor {
    fun execute(
        activity: AppCompatActivity,
        action: ActionRequest,
        dialogData: DialogDataPIN,
        parameters: KeyValueList,
        extraParameters: KeyValueList,
    )
}
