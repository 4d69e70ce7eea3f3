/*
 * Shows a consent request passed in through navigation arguments and lets the user confirm or
 * reject it. The view model's reject and confirm events are observed, and each one calls the
 * AuthToken auth method on an IO coroutine, using request values read from the environment cast to
 * ConsentStrings. After the call, it navigates to a result screen whose texts depend on whether
 * the request came from a push or a QR scan. A TokenException during confirmation shows an error
 * alert instead of the result screen. populateContent fills the description from the payload's
 * per-language content.
 */
package hr.telleza.android.core.ui.mtoken

import common.ConsentDialogs
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import app.binding.ConsentBinding
import helpers.FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tokendata.ConsentMode
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.ErrorLogger
import app.navigation.AuthorizeConsentArgs
import app.navigation.ConsentViewModel
import consent.ConsentStrings
import rs.telleza.android.ae.adriatic.R

class AuthorizeConsentFragment :
    BaseNavigationFragment<ConsentBinding, ConsentViewModel>() {

    override val viewModel: ConsentViewModel by viewModel()

    val args: AuthorizeConsentArgs by navArgs()

    override val consentPath = "token/qr/authorize/consent"

    override val layout = R.layout.fragment_authorize_consent

    /**
     * Created on first use, which needs the fragment to be attached because requireContext throws
     * otherwise. The reject and confirm flows share this one dialog.
     */
    private val progressDialog: Dialog by lazy {
        val context = requireContext()
        ConsentDialogs.createProgressDialog(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // USER DECLINED CONSENT
            rejectEvent.observe(viewLifecycleOwner) {
                // Rejection first asks the user to confirm in an alert. Only the positive button
                // runs the reject call and the navigation.
                DialogUtils.showAlertDialogWithResources(
                    requireActivity(),
                    rs.telleza.android.ae.adriatic.R.string.qr_consent__title_qr_consent_content_title,
                    rs.telleza.android.ae.adriatic.R.string.qr_consent__lbl_qr_consent_rejection_description,
                    rs.telleza.android.ae.adriatic.R.string.common__btn_reject,
                    rs.telleza.android.ae.adriatic.R.string.common__btn_cancel,
                    onPositive = {
                        progressDialog.show()
                        lifecycleScope.launch(Dispatchers.IO) {
                            // If authMethod is not an AuthToken, the safe cast skips the call. The
                            // environment must be a ConsentStrings, or the plain cast throws.
                            try {
                                (appContext().authMethod as? AuthToken)?.rejectConsent((appContext().environment as ConsentStrings).createRequest(), args.payload.transactionId)
                            } catch (e: TokenException) {
                                // Only TokenException is caught and logged, so the dialog is still
                                // dismissed after a token failure.
                                ErrorLogger.logError(e)
                            }
                            progressDialog.dismiss()
                        }
                        val navController =
                            navController()

                        if (args.fromPush) {
                            // This navigation runs right after the coroutine is launched and does
                            // not wait for the reject call. The rejected screen therefore appears
                            // whatever the call's outcome. The last flag is the push origin: true
                            // here and false in the QR branch.
                            ConsentDialogs.consentResultDirections(
                                rs.telleza.android.ae.adriatic.R.string.push_consent__title_push_consent_rejected,
                                rs.telleza.android.ae.adriatic.R.string.push_consent__lbl_push_consent_rejected_notice_msg,
                                rs.telleza.android.ae.adriatic.R.drawable.img_authorization_rejected,
                                rs.telleza.android.ae.adriatic.R.string.push_consent__btn_close, true)
                                .let { navController.navigate(it) }
                        } else {
                            ConsentDialogs.consentResultDirections(
                                rs.telleza.android.ae.adriatic.R.string.qr_consent__title_qr_consent_rejected,
                                rs.telleza.android.ae.adriatic.R.string.qr_consent__lbl_qr_consent_rejected_notice_msg,
                                rs.telleza.android.ae.adriatic.R.drawable.img_authorization_rejected,
                                rs.telleza.android.ae.adriatic.R.string.qr_consent__btn_close, false)
                                .let { navController.navigate(it) }
                        }
                    }
                )
            }

            // USER ACCEPTED CONSENT
            confirmEvent.observe(viewLifecycleOwner) {
                // Unlike rejection, confirmation starts the request at once, with no prompt.
                progressDialog.show()
                lifecycleScope.launch(Dispatchers.IO) {
                    // The flag carries a TokenException out of the try block, so the error dialog
                    // is handled after it rather than inside the catch.
                    var authFail = false
                    try {
                        // The type and source strings are chosen by origin and then turned into
                        // ConsentMode constants by valueOf. valueOf throws
                        // IllegalArgumentException for a string that names no constant, and that
                        // exception is not caught here.
                        val type = if (args.fromPush) {
                            (appContext().environment as ConsentStrings).pushType
                        } else {
                            (appContext().environment as ConsentStrings).qrType
                        }

                        val source = if (args.fromPush) {
                            (appContext().environment as ConsentStrings).pushSource
                        } else {
                            (appContext().environment as ConsentStrings).qrSource
                        }
                        (appContext().authMethod as? AuthToken)?.confirmConsent(
                            (appContext().environment as ConsentStrings).createRequest(),
                            (appContext().environment as ConsentStrings).consentOperation,
                            args.encodedPayload,
                            ConsentMode.valueOf(type),
                            ConsentMode.valueOf(source)
                        )
                        // The progress dialog is dismissed before navigating. The navigation
                        // itself is switched to the main dispatcher because this coroutine runs on
                        // IO.
                        progressDialog.dismiss()

                        withContext(Dispatchers.Main) { navController()
                            .navigate(
                                if (args.fromPush) {
                                    ConsentDialogs.consentResultDirections(
                                        R.string.push_consent__title_push_consent_confirmed,
                                        R.string.push_consent__lbl_push_consent_confirmed_notice_msg,
                                        R.drawable.img_activate_ok,
                                        R.string.push_consent__btn_close,
                                        args.fromPush
                                    )
                                } else {
                                    ConsentDialogs.consentResultDirections(
                                        R.string.qr_consent__title_qr_consent_confirmed,
                                        R.string.qr_consent__lbl_qr_consent_confirmed_notice_msg,
                                        R.drawable.img_activate_ok,
                                        R.string.qr_consent__btn_close,
                                        args.fromPush
                                    )
                                }
                            ) }
                    } catch (e: TokenException) {
                        // Reached only when confirmConsent throws a TokenException, so the success
                        // navigation above is skipped.
                        authFail = true
                    }
                    if (authFail) {
                        progressDialog.dismiss()
                        withContext(Dispatchers.Main) {
                            // The title comes from the push string set and the message from the QR
                            // set, whatever the request's origin.
                            DialogUtils.showAlertDialogWithResources(
                                this@AuthorizeConsentFragment.requireActivity(),
                                rs.telleza.android.ae.adriatic.R.string.push_consent__lbl_consent_confirmation_error_title,
                                rs.telleza.android.ae.adriatic.R.string.qr_consent__lbl_consent_confirmation_error,
                                R.string.common__btn_ok
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The description comes from the payload content map, keyed by language code. For example, if
     * the app language is "en" and the map has an "en" key, that entry is used. Otherwise the
     * entry for the first code in languages_short is used. If the chosen value is missing or is
     * not a JSONArray, the text is left unchanged.
     */
    override fun populateContent(savedInstanceState: Bundle?) {
        FragmentUtils.prepare(this)

        val content = (if (args.payload.content.containsKey(appContext().languageCode)) {
            args.payload.content[appContext().languageCode]
        } else {
            val languages = resources.getStringArray(R.array.languages_short)
            val firstLanguage = languages.first()
            args.payload.content[firstLanguage]
        }) as? JSONArray

        // Only the element at DEFAULT_INDEX is read, and its "key" field becomes the description.
        // getString throws JSONException if that field is absent.
        content?.let { array ->
            (array[DEFAULT_INDEX] as JSONObject).let {
                binding.consentDescText.text = it.getString("key")
            }
        }
    }

    companion object {
        /**
         * Index of the single content element shown, which is the first one.
         */
        const val DEFAULT_INDEX = 0
    }
}
