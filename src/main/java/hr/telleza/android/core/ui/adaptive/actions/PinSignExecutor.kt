package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.common.dialogs.PinDialog
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ErrorInfo
import hr.telleza.services.ae.core.ui.android.model.DialogDataPIN
import kotlinx.coroutines.runBlocking
import modules.ActionModule
import presets.PresetHolder

/**
 * Asks for the PIN in a [PinDialog]; once the token is open the request is signed (its otp/response presets are
 * read then) and sent. A returned screen manager opens, a returned action goes to the activity's handler, a failure
 * comes back as an [ActionError].
 */
class PinSignExecutor(
    private val app: CoreUiApplication,
    private val adaptiveProvider: ActionModule,
) : SignExecutor, ExecutorHolder {

    override val presetHolder: Any = PresetHolder(app)

    override fun execute(
        activity: AppCompatActivity,
        action: ActionRequest,
        dialogData: DialogDataPIN,
        parameters: KeyValueList,
        extraParameters: KeyValueList,
    ) {
        // The signed presets are computed after the PIN, by signActionDeferred.
        val data = (parameters + extraParameters.filterNot { it.key in SIGNED_KEYS }).toMutableList()
        PinDialog<DataObject>().apply {
            title = dialogData.dialogTitle
            exitAppOnClose = false
            job = {
                when (val result = runBlocking { signActionDeferred(action, this@PinSignExecutor, data, app).await() }) {
                    is PinSuccessResponse -> result.value as? DataObject ?: failure(null)
                    is Failure -> failure(result.exception.message)
                    else -> failure(null)
                }
            }
            onResult = { value ->
                when (value) {
                    is AEScreenManager -> activity.startActivity(adaptiveProvider.screenIntent(activity, value, action as? ActionNavigate))
                    is ActionAbstract -> (activity as? ActionHandler)?.handleAction(value)
                }
            }
        }.show(activity.supportFragmentManager, PinDialog::class.java.simpleName)
    }

    private fun failure(message: String?) = ActionError().apply { errorInfo = ErrorInfo().apply { this.message = message } }

    private companion object {
        val SIGNED_KEYS = setOf("presetKeys/otp", "presetKeys/otp/app", "presetKeys/response")
    }
}
