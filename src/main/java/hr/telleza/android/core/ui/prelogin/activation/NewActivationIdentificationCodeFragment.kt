/*
 * Runs the activation step where the user types an identification code, with an activity-scoped
 * ActivationViewModel. Its requestState drives one progress dialog: a loading state shows the
 * dialog, and success closes it, hides the keyboard and navigates to SMS activation with the
 * result's activeRecoveryCode. Any other state only closes the dialog. An info menu item opens a
 * help dialog whose positive button sends a contacts navigation action through the host activity.
 * Focusing the code field raises the soft keyboard.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import databinding.ActivationBinding
import common.ConsentDialogs
import app.nav.actions.NavigateToSmsActivation
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionRequest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.core.ui.extensions.hideKeyboard

class NewActivationIdentificationCodeFragment :
    BaseNavigationFragment<ActivationBinding, ActivationViewModel>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity see this same instance
     * and its request state.
     */
    private val activationViewModel by sharedViewModel<ActivationViewModel>()
    /**
     * Holds at most one dialog at a time and is cleared in onDestroyView so the dialog never
     * outlives this fragment's view.
     */
    private var progressDialog: Dialog? = null

    override val viewModel: ActivationViewModel get() {
        return activationViewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_new_activation_identification_code
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Passing null removes the trailing error icon on the input layout.
        binding.tilIdCode.setErrorIconDrawable(null)
    }

    override fun onResume() {
        super.onResume()

        // Posting defers focus until the field is attached, and gaining focus fires the listener
        // set in onViewCreated, which shows the keyboard.
        binding.etIdCode.post {
            binding.etIdCode.requestFocus()
        }
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_info, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item opens a dialog, and every item still falls through to the base class
        // for the returned result.
        if (item.itemId == R.id.info) {
            DialogUtils.showAlertDialogWithResources(
                requireActivity(),
                R.string.prelogin__lbl_how_to_get_registration_codes,
                R.string.prelogin__lbl_how_to_get_registration_codes_msg,
                R.string.common__btn_contact_us,
                R.string.common__btn_close,
                {
                    // The host activity must implement ActionHandler, otherwise this cast throws
                    // ClassCastException when the contact button is pressed.
                    val request: ActionRequest = ActionNavigatePublic()
                    request.tag = "common/contacts"
                    request.enabled = false
                    (activity as ActionHandler).execute(request)
                }
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions observe LiveData only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        activationViewModel.requestState
            .observe(viewLifecycleOwner) {
                when (it) {
                    is PinLoadingResponse -> {
                        // Closes any earlier dialog first so repeated loading states never stack
                        // dialogs.
                        progressDialog?.dismiss()
                        val dialog = ConsentDialogs.createProgressDialog(requireContext())
                        dialog.show()
                        progressDialog = dialog
                    }
                    is PinSuccessResponse -> {
                        progressDialog?.dismiss()
                        requireActivity().hideKeyboard()

                        // The success value must be an Init2PhaseActivationResult, or the cast
                        // below throws.
                        val navController = findNavController()
                        (it.value as Init2PhaseActivationResult).activeRecoveryCode.let { activationId ->
                            navController.navigate(
                                NavigateToSmsActivation(
                                    activationId
                                )
                            )
                        }
                    }
                    else -> {
                        // Error and any other state only close the dialog and leave the user on
                        // this screen.
                        progressDialog?.dismiss()
                    }
                }
            }

        binding.etIdCode.setOnFocusChangeListener { focusedView, hasFocus ->
            if (hasFocus) {
                // The safe cast yields null if the service is not an InputMethodManager, and then
                // no keyboard is requested.
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
