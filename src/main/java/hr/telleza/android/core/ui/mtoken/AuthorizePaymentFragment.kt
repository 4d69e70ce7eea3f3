/*
 * Shows a payment request that arrives through navigation arguments, then confirms or rejects it
 * through the app's token auth method once onLoginCompleted is called. setupViews fills the screen
 * from the payload: a card-circuit logo from its "c" entry, and title/value rows from a JSON array
 * chosen by language. onLoginCompleted branches on useBiometric and runs the token call on the IO
 * dispatcher. It then navigates to a result screen whose texts, image and flag depend on whether
 * the request came from a push or a QR code. The fromPush flag drives every one of these text
 * choices, and progressDialog is shown before each token call and dismissed before navigating.
 */
package hr.telleza.android.core.ui.mtoken

import binding.AuthorizePaymentBinding
import app.navigation.AuthorizePaymentArgs
import app.navigation.LoginTokenViewModel
import app.navigation.NavigateToPaymentConfirmationAction
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.textview.MaterialTextView
import consent.ConsentStrings
import tokendata.ConsentMode
import helpers.FragmentUtils
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R
import java.util.Locale

class AuthorizePaymentFragment :
        BaseAuthorizeFragment<AuthorizePaymentBinding, LoginTokenViewModel>() {

    /**
     * Koin resolves this lazily on first access and the viewModel override returns it, so
     * languageCode and authMethod below are read through this instance.
     */
    private val paymentViewModel: LoginTokenViewModel by viewModel()
    /**
     * Lazily read from the fragment arguments; it supplies the payload, its encoded form, the
     * transaction id and the fromPush flag used throughout.
     */
    private val transactionData: AuthorizePaymentArgs by navArgs()

    override val layoutId: Int
        get() = R.layout.fragment_authorize_payment

    /**
     * Fixed identifier of this screen; it is the same for push and QR requests.
     */
    override val screenPath: String
        get() = "token/qr/authorize/payment"

    override val viewModel: LoginTokenViewModel get() = paymentViewModel

    override fun setupViews(savedInstanceState: Bundle?) {
        FragmentUtils.prepare(this)

        // Set circuit logo
        if (transactionData.payload.content.containsKey("c")) {
            binding.circuitLogo.apply {
                // Any value is turned into text and lowercased with the root locale, so "M",
                // "Mastercard" and "mastercard" all match an alias. An unknown circuit leaves the
                // logo's image and visibility as the layout set them.
                val circuit = transactionData.payload.content["c"].toString()
                        .lowercase(Locale.ROOT)
                if (mastercardAliases.contains(circuit)) {
                    setImageResource(R.drawable.ic_circuit_mastercard)
                    visibility = View.VISIBLE
                } else if (visaAliases.contains(circuit)) {
                    setImageResource(R.drawable.ic_circuit_visa)
                    visibility = View.VISIBLE
                }
            }
        }

        // Set content
        val content =
                (if (transactionData.payload.content.containsKey(viewModel.app.languageCode)) {
                    transactionData.payload.content[viewModel.app.languageCode]
                } else {
                    // Falls back to the first code in languages_short when the payload has no
                    // entry for the app language. The safe cast turns a missing or non-array entry
                    // into null, and then no rows are added.
                    transactionData.payload.content[resources.getStringArray(R.array.languages_short).first()]
                }) as? JSONArray
        content?.let {
            // Each array element is read as a JSON object and every key in it becomes one row, so
            // [{"Amount":"10.00 EUR"}] adds a spacer, an "Amount" title and a "10.00 EUR" value.
            for (i in 0 until it.length()) {
                it.getJSONObject(i).also { jsonObject ->
                    jsonObject.keys().forEach { key ->
                        val titleLabel =
                            MaterialTextView(requireContext(), null).apply {
                                setTextColor(
                                    getColor(requireContext(),
                                        R.color.onSu
                                    )
                                )
                                setTextAppearance(R.style.R2)
                                text = key
                            }
                        val valueLabel =
                            MaterialTextView(requireContext(), null).apply {
                                setTextColor(
                                    getColor(requireContext(),
                                        R.color.K1
                                    )
                                )
                                setTextAppearance(R.style.H2)
                                // The value is cast to String, so a number or nested object under
                                // a key throws ClassCastException here instead of being shown.
                                val text = jsonObject.get(key)
                                setText(text as String)
                            }
                        // Spacer of marginNormal height, wrap-content width, placed above each
                        // title to separate rows.
                        val space = (Space(requireContext())).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                resources.getDimensionPixelSize(
                                        R.dimen.marginNormal
                                )
                            )
                        }
                        // Views are appended in spacer, title, value order, so rows follow the
                        // order in which the object's keys iterator returns them.
                        binding.contentContainer.apply {
                            addView(space)
                            addView(titleLabel)
                            addView(valueLabel)
                        }
                    }
                }
            }
        }

        // Set displayed content based on popup source
        binding.rejectButton.setText(
            if (transactionData.fromPush)
                R.string.push_transaction__btn_reject
            else
                R.string.qr_transaction__btn_reject
        )
    }

    override fun onBiometricDisabled() {
        // Offers rejection with cancel as the negative choice; cancelling calls
        // startBiometricLogin so the user can authenticate again.
        DialogUtils.showAlertDialogWithResources(
                requireActivity(),
                R.string.qr_transaction__title_qr_transaction_content_title,
                R.string.qr_transaction__lbl_qr_transaction_rejection_description,
                R.string.common__btn_reject,
                R.string.common__btn_cancel,
                onNegative = { startBiometricLogin() }
        )
    }

    override fun onLoginCompleted() {
        // A true flag leads to confirmation and false to rejection; both branches end on
        // NavigateToPaymentConfirmationAction with push or QR texts.
        if (useBiometric) {
            progressDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Push and QR requests use different consent contexts; the chosen names become
                    // ConsentMode values for the positive and negative outcomes passed to
                    // confirmPayment.
                    val positiveBiometricContext =
                        if (transactionData.fromPush)
                            ConsentStrings.PUSH_POSITIVE_CONTEXT
                        else
                            ConsentStrings.QR_POSITIVE_CONTEXT
                    val negativeBiometricContext =
                        if (transactionData.fromPush)
                            ConsentStrings.PUSH_NEGATIVE_CONTEXT
                        else
                            ConsentStrings.QR_NEGATIVE_CONTEXT

                    (viewModel.app.authMethod as? AuthToken)
                            ?.confirmPayment(
                                    ConsentStrings.createRequest(),
                                    ConsentStrings.PAYMENT_CONTEXT,
                                transactionData.encodedPayload,
                                    ConsentMode.valueOf(positiveBiometricContext),
                                    ConsentMode.valueOf(negativeBiometricContext)
                            )
                    // If authMethod is not an AuthToken, the safe call skips confirmPayment and
                    // the flow still reaches the confirmed screen. Only TokenException is caught
                    // below, so any other exception leaves this coroutine without dismissing the
                    // dialog.
                    progressDialog.dismiss()
                    // The coroutine runs on Dispatchers.IO, so it switches to the main dispatcher
                    // before navigating.
                    withContext(Dispatchers.Main) {
                        val action =
                            if (transactionData.fromPush)
                                // The trailing true marks a push-originated result, while the QR
                                // action below passes false; the rejection branch follows the same
                                // pattern.
                                NavigateToPaymentConfirmationAction(
                                    R.string.push_transaction__title_push_transaction_confirmed,
                                    R.string.push_transaction__lbl_push_transaction_confirmed_notice_msg,
                                    R.drawable.img_code_recovered,
                                    R.string.push_transaction__btn_close,
                                    true
                                )
                            else
                                NavigateToPaymentConfirmationAction(
                                    R.string.qr_transaction__title_qr_transaction_confirmed,
                                    R.string.qr_transaction__lbl_qr_transaction_confirmed_notice_msg,
                                    R.drawable.img_code_recovered,
                                    R.string.qr_transaction__btn_close,
                                    false
                                )
                        navController().navigate(action)
                    }
                } catch (exc: TokenException) {
                    // On a token failure no navigation happens; the user stays on this screen and
                    // sees an error dialog whose texts match the request source.
                    progressDialog.dismiss()
                    withContext(Dispatchers.Main) {
                        requireActivity().apply {
                            if (transactionData.fromPush) {
                                DialogUtils.showAlertDialogWithResources(this, R.string.push_transaction__lbl_transaction_confirmation_error_title,
                                    R.string.push_transaction__lbl_transaction_confirmation_error,
                                    R.string.common__btn_ok)
                            } else
                                DialogUtils.showAlertDialogWithResources(this, R.string.qr_transaction__lbl_transaction_confirmation_error_title,
                                    R.string.qr_transaction__lbl_transaction_confirmation_error,
                                    R.string.common__btn_ok)
                        }
                    }
                }
            }
        } else {
            progressDialog.show()
            // Rejection sends only the transaction id, not the encoded payload that confirmation
            // uses.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    (viewModel.app.authMethod as? AuthToken)
                            ?.rejectPayment(
                                    ConsentStrings.createRequest(),
                                    transactionData.payload.transactionId
                            )
                } catch (e: TokenException) {
                    // A failed rejection is only logged
                    ErrorLogger.logError(e)
                }
            }

            // These lines run right after the coroutine is launched and do not wait for
            // rejectPayment, so the rejected screen appears whatever that call returns or throws.
            progressDialog.dismiss()
            val action =
                if (transactionData.fromPush)
                    NavigateToPaymentConfirmationAction(
                        R.string.push_transaction__title_push_transaction_rejected,
                        R.string.push_transaction__lbl_push_transaction_rejected_notice_msg,
                        R.drawable.img_authorization_rejected,
                        R.string.push_transaction__btn_close,
                        true
                    )
                else
                    NavigateToPaymentConfirmationAction(
                        R.string.qr_transaction__title_qr_transaction_rejected,
                        R.string.qr_transaction__lbl_qr_transaction_rejected_notice_msg,
                        R.drawable.img_authorization_rejected,
                        R.string.qr_transaction__btn_close,
                        false
                    )
            // Runs on the main thread directly, since this branch never switched to the IO
            // dispatcher outside the launched block.
            navController().navigate(action)
        }
    }

    companion object {
        /**
         * Aliases are compared against the already lowercased "c" value, so entries here must stay
         * lowercase to match.
         */
        private val mastercardAliases = arrayOf("m", "mastercard").toList()
        private val visaAliases = arrayOf("v", "visa").toList()
    }
}
