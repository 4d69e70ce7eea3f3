/*
 * Runs a caller-supplied job through ActionTokenViewModel behind the PIN prompt and hands the
 * typed result back. The caller sets job, and optionally onStart and onResult, before the views
 * are set up. initViews passes them to the view model before the base setup runs. On success the
 * result is cast to RETURN_TYPE, given to onResult, and the dialog is dismissed.
 */
package hr.telleza.android.core.ui.common.dialogs

import android.os.Bundle
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.stub.DataObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pin.ActionTokenViewModel

class PinDialog<RETURN_TYPE: DataObject>
    : BasePinDialog<ActionTokenViewModel>() {

    private val actionTokenViewModel: ActionTokenViewModel by viewModel()

    override val viewModel: ActionTokenViewModel
        get() = actionTokenViewModel

    /**
     * Must be assigned before initViews, which reads it; otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var job: () -> DataObject

    var onStart: (() -> Unit)? = null

    var onResult: ((RETURN_TYPE) -> Unit)? = null

    override fun initViews(savedInstanceState: Bundle?) {
        actionTokenViewModel.apply {
            actionJob = job
            this@PinDialog.onStart?.let { onStart = it }
        }
        super.initViews(savedInstanceState)
        // Any change on result also dismisses the dialog, separately from onLoginSuccess.
        actionTokenViewModel.result.observeChange(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onLoginSuccess(result: Any) {
        onResult?.invoke(result as RETURN_TYPE)
        dismiss()
    }

    /**
     * After a lockout this dialog stays open; the base class has already cleared the keypad.
     */
    override fun onLoginError(exception: SMAPClientException) {
        // No extra handling for this dialog
    }
}
