/*
 * Handles the step where the user enters an ID to start recovery, using the view model shared with
 * the code-entry screen. Each text change is passed to the view model, which decides whether input
 * is enabled. The view model's message value raises either a "recovery code blocked" dialog with a
 * contact option (code 5001) or a generic failure dialog. Any new `progress` emission moves on to
 * code entry, and that screen pops back here on failure.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import app.binding.EnterUserIdFragmentBinding
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import navigation.NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R

class EnterUserIdFragment : BaseNavigationFragment<EnterUserIdFragmentBinding, RecoveryViewModel>() {

    override val screenPath: String = "activation/recovery/userid"

    override val viewModel: RecoveryViewModel by sharedViewModel()

    override val layoutId: Int get() {
        return R.layout.fragment_recovery_user_id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // The binding needs an owner so LiveData used in the layout's binding expressions
            // updates the views.
            lifecycleOwner = viewLifecycleOwner
            keyInput.doAfterTextChanged {
                // The whole current text is passed on every edit, not just the changed characters.
                viewModel.setEnabled(it.toString())
            }
        }

        viewModel.run {

            message.observe(viewLifecycleOwner) {

                // A null message shows nothing, which is how the generic dialog's OK clears it.
                it?.let { exception ->

                    val positiveListener: DialogInterface.OnClickListener
                    val negativeListener: DialogInterface.OnClickListener

                    // 5001: the recovery code has been blocked
                    if (exception.code == 5001) {
                        positiveListener = DialogInterface.OnClickListener { _, _ ->
                            val path = "common/contacts"
                            (requireActivity() as ActionHandler).handleAction(
                                ActionNavigatePublic().apply {
                                    tag = path
                                    enabled = false
                                }
                            )
                        }
                        // Close only dismisses the dialog; unlike the generic branch, the message
                        // is not reset here.
                        negativeListener = DialogInterface.OnClickListener { _, _ ->
                        }

                        AlertDialog.Builder(requireContext()).apply {
                            setTitle(R.string.recovery__title_recovery_code_blocked)
                            setMessage(
                                exception.message ?: getText(R.string.recovery__title_recovery_failed)
                            )
                            setPositiveButton(R.string.common__btn_contact_us, positiveListener)
                            setNegativeButton(R.string.common__btn_close, negativeListener)
                        }.create().show()
                    } else {
                        positiveListener = DialogInterface.OnClickListener { _, _ ->
                            viewModel.postMessage(null)
                        }

                        AlertDialog.Builder(requireContext()).apply {
                            setTitle(R.string.recovery__title_recovery_failed)
                            setMessage(exception.message ?: getText(R.string.recovery__title_recovery_failed))
                            setPositiveButton(R.string.common__btn_ok, positiveListener)
                        }.create().show()
                    }
                }
            }

            progress.observeChange(viewLifecycleOwner) {
                // Any new emission moves to the code-entry screen, whatever its value (not the last one again
                // when the screen comes back after a refused code).
                navController.navigate(NavigationAction(R.id.navigate_to_fragmentEnterRecoveryCode))
            }
        }
    }

    /**
     * Empty because all setup happens in `onViewCreated`.
     */
    override fun setupView(savedInstanceState: Bundle?) {}
}
