/*
 * Scans QR codes with CameraX, reads each decoded payload as a JSON AuthenticationRequest and
 * sends it by its jwtType to the login-by-token, consent or payment authorization screen. A
 * request passed in navigation args takes the same path, but with push rather than QR translation
 * keys and error texts, chosen by the shared fromNavigationArgs flag. The camera permission is
 * asked in onResume while shouldRequestCameraPermission is set. bindCameraUseCases binds preview
 * and analysis to the fragment lifecycle and unbinds everything on the first decoded code, so
 * every error dialog rebinds it to resume scanning. View-model LiveData drives the torch, settings
 * and OTP/MDS navigation.
 */
package hr.telleza.android.core.ui.mtoken

import analytics.trackEvent
import analytics.trackScreen
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.Surface
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.binding.FragmentTokenScanBinding
import app.auth.crypto.AppUtils
import app.navigation.DeferredAction
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.measurement.api.AppMeasurementSdk
import common.ConsentDialogs
import tokendata.ConsentMode
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.camera.BarcodeAnalyser
import hr.telleza.android.core.ui.logout
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.TokenFacade
import intents.createIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import app.navigation.NavigateToAuthorizePaymentFragment
import app.navigation.NavigateToFragmentAuthorizeConsent
import app.navigation.NavigateToFragmentLoginByToken
import app.navigation.TokenScanFragmentArgs
import rs.telleza.android.ae.adriatic.R
import consent.ConsentStrings
import hr.telleza.services.ae.core.android.model.AEScreenManager
import resource.Failure
import resource.Loading
import resource.Success
import java.util.concurrent.Executor

@Suppress("TooManyFunctions")
class TokenScanFragment : BaseNavigationFragment<FragmentTokenScanBinding, MTokenViewModel>() {

    /**
     * Set to the main executor in initViews, so analyzer callbacks, and the dialogs they open, run
     * on the main thread; it must be set before bindCameraUseCases runs.
     */
    private lateinit var cameraExecutor: Executor
    /**
     * Not assigned in this class; bindCameraUseCases throws IllegalStateException if it is still
     * null when called.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on each successful bind; the torch observer and the flash button read it, and torch
     * changes before the first bind are dropped by the safe calls.
     */
    private var camera: Camera? = null

    private lateinit var barcodeAnalyser: BarcodeAnalyser

    /**
     * Set once a request from navigation args is handled and never cleared here. Later QR scans in
     * this instance therefore also use push keys and texts, and onStart does not handle the args
     * request twice.
     */
    private var fromNavigationArgs: Boolean = false

    /**
     * Only the most recent dialog is kept, so onDestroy can dismiss it; a new dialog replaces the
     * reference.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * navGraphViewModels scopes the view model to the nav_prelogin_token graph, so other screens
     * in that graph share this instance.
     */
    override val viewModel: MTokenViewModel by navGraphViewModels(R.id.nav_prelogin_token)
    private val args: TokenScanFragmentArgs by navArgs()

    override val screenRoute: String = "token/menu"

    /**
     * Starts true and is set true again before opening app settings; the permission callback
     * clears it, so onResume does not ask again on every resume.
     */
    private var shouldRequestCameraPermission: Boolean = true

    /**
     * With Jackson's default settings, a JSON property that AuthenticationRequest lacks makes
     * readValue throw, and the scan then ends in the scanning error dialog.
     */
    private val jsonMapper = jacksonObjectMapper()

    /**
     * Read from the application cache on each access, not cached in the fragment.
     */
    val isTokenLocked: Boolean
        get() = CoreUiApplication.coreUi(requireContext()).cache.isTokenLocked

    override val layoutId: Int
        get() = R.layout.fragment_token_scan

    /**
     * The Lazy itself is stored, hence .value at each use; the dialog is only built on the first
     * settings state change, when a context is available.
     */
    private val progressDialog = lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // While the token is locked no menu is inflated, so settings and logout are unreachable
        // from here.
        if (!isTokenLocked) {
            inflater.inflate(R.menu.menu_mtoken, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.flashEnabled.observe(viewLifecycleOwner) {
            camera?.cameraControl?.enableTorch(it)
        }

        // Setting the flag before leaving makes onResume ask for the camera permission again on
        // return, after the user may have changed it.
        viewModel.openSettingsRequested.observe(viewLifecycleOwner) {
            shouldRequestCameraPermission = true
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
        }

        viewModel.otpRequested.observeChange(viewLifecycleOwner) {
            AppMeasurementSdk.getInstance(requireContext()).trackScreen("tokenOtp")
            navController().navigate(ActionOnlyNavDirections(R.id.navigate_to_otp_fragment))
        }

        viewModel.mdsRequested.observeChange(viewLifecycleOwner) {
            AppMeasurementSdk.getInstance(requireContext()).trackScreen("tokenMds")
            navController().navigate(ActionOnlyNavDirections(R.id.navigate_to_generate_mds_fragment))
        }

        // Loading shows the shared progress dialog and Failure or Success dismiss it; Success
        // carries an AEScreenManager, and the cast throws ClassCastException for any other value
        // type.
        viewModel.settingsState.observeChange(viewLifecycleOwner) {
            when (it) {
                is Loading -> {
                    progressDialog.value.show()
                }
                is Failure -> {
                    progressDialog.value.dismiss()
                    CoreUiApplication.coreUi(requireContext()).showMessage(requireActivity(), it.exception)
                }
                is Success -> {
                    progressDialog.value.dismiss()
                    startActivity(AppUtils.createScreenIntent(requireContext(), it.value as AEScreenManager, null))
                }
                else -> Unit
            }
        }
    }

    /**
     * Dismissing here keeps a dialog started by this fragment from staying on screen after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        errorDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Runs on the IO dispatcher from handleRequest. The JWT is parsed with the two keys converted
     * by ConsentMode.parse, then navigation moves to Main. A TokenException shows push or QR error
     * texts according to fromNavigationArgs; other exceptions are not caught here.
     */
    private suspend fun handleAuthorizePayment(
        request: AuthenticationRequest,
        amountTranslationKey: String,
        messageTranslationKey: String,
    ) {
        try {
            val paymentConfirmationInfo =
                TokenFacade.parseNotificationPayload(
                    request.jsonWebToken,
                    ConsentMode.parse(amountTranslationKey),
                    ConsentMode.parse(messageTranslationKey)
                )

            // Navigation must run on the main thread, while parsing stays on IO.
            withContext(Dispatchers.Main) {
                navController().navigate(
                    NavigateToAuthorizePaymentFragment(
                        paymentConfirmationInfo,
                        fromNavigationArgs,
                        request.jsonWebToken
                    )
                )
            }
        } catch (e: TokenException) {
            if (fromNavigationArgs) {
                showErrorMessage(R.string.push_transaction__lbl_transaction_confirmation_error_title, R.string.push_transaction__lbl_transaction_confirmation_error)
            } else {
                showErrorMessage(R.string.qr_transaction__lbl_transaction_confirmation_error_title, R.string.qr_transaction__lbl_transaction_confirmation_error)
            }
        }
    }

    /**
     * Same flow as handleAuthorizePayment, but it leads to the consent screen, and a
     * TokenException always shows the push consent texts, whatever the request's origin.
     */
    private suspend fun handleConsent(
        request: AuthenticationRequest,
        amountTranslationKey: String,
        messageTranslationKey: String,
    ) {
        try {
            val consentConfirmationInfo =
                TokenFacade.parseNotificationPayload(
                    request.jsonWebToken,
                    ConsentMode.parse(amountTranslationKey),
                    ConsentMode.parse(messageTranslationKey)
                )

            withContext(Dispatchers.Main) {
                navController().navigate(
                    NavigateToFragmentAuthorizeConsent(
                        consentConfirmationInfo,
                        fromNavigationArgs,
                        request.jsonWebToken
                    )
                )
            }
        } catch (e: TokenException) {
            showErrorMessage(R.string.push_consent__lbl_consent_confirmation_error_title, R.string.push_consent__lbl_consent_confirmation_error)
        }
    }

    /**
     * No parsing happens here; the raw JWT and the origin flag go to the login screen.
     */
    private suspend fun handleLoginByToken(request: AuthenticationRequest) {
        withContext(Dispatchers.Main) {
            navController().navigate(
                NavigateToFragmentLoginByToken(
                    request.jsonWebToken,
                    fromNavigationArgs
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> {
                // This starts the settings load that the settingsState observer reports.
                viewModel.startSettings()
            }
            R.id.logout -> {
                // Logout only happens when the host is TokenActivity; in any other host the item
                // does nothing.
                val mTokenActivity = requireActivity() as? TokenActivity
                if (mTokenActivity != null) {
                    (mTokenActivity.application as CoreUiApplication).logout()
                    // The login intent's action is built from the package name. finishAffinity
                    // then clears this task, so Back cannot return to the token screens, and
                    // overridePendingTransition(0, 0) removes the animation.
                    mTokenActivity.startActivity(Intent("${mTokenActivity.packageName}.action.LOGIN"))
                    mTokenActivity.overridePendingTransition(0, 0)
                    mTokenActivity.finishAffinity()
                }
            }
            else -> {}
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    @Suppress("SwallowedException")
    fun bindCameraUseCases() {

        // The target resolution is taken from the preview view's size at the time of the call.
        val size = Size(
            binding().previewView.width,
            binding().previewView.height
        )

        val provider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val preview = Preview.Builder()
            .setTargetResolution(size)
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // Clearing old bindings first means repeated calls from dialog buttons replace the use
        // cases instead of adding to them.
        provider.unbindAll()

        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(size)
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // On the first decoded payload all use cases are unbound, so no more frames arrive and the
        // same code cannot be handled twice. If the JSON cannot be read, or reads as null and
        // trips the non-null assertion, the scanning error dialog appears and its Close button
        // rebinds.
        imageAnalyzer.setAnalyzer(cameraExecutor) { imageProxy ->
            barcodeAnalyser.analyse(imageProxy) { scannedData ->
                provider.unbindAll()
                try {
                    trackEvent(AppMeasurementSdk.getInstance(requireContext()), "tokenQRScanned", "")
                    val request = jsonMapper.readValue(scannedData, AuthenticationRequest::class.java)!!
                    // handleRequest only launches a coroutine, so errors thrown inside it are not
                    // caught by the catch below.
                    handleRequest(request)
                } catch (e: Exception) {
                    trackEvent(AppMeasurementSdk.getInstance(requireContext()), "tokenQRScannedInvalid", "")
                    errorDialog = DialogUtils.showAlertDialogWithResources(
                        requireActivity(),
                        titleRes = R.string.qrcode__title_qr_scanning_error,
                        messageRes = R.string.qrcode__lbl_qr_scanning_error_msg,
                        positiveRes = R.string.common__btn_close,
                        onPositive = { bindCameraUseCases() },
                    )
                }
            }
        }

        // A failed bind, such as when no back camera is available, is logged and not rethrown, and
        // the screen is left without a preview.
        try {
            camera = provider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalyzer
            )

            // The flash button is shown only when the bound camera reports a flash unit.
            binding().flashButton.visibility = if (camera?.cameraInfo?.hasFlashUnit() == true) View.VISIBLE else View.GONE

            preview.setSurfaceProvider(binding().previewView.surfaceProvider)
        } catch (ex: Exception) {
            ErrorLogger.logError(ex, "Use case binding failed")
        }
    }

    override fun onResume() {
        super.onResume()
        // This repeats on each resume until a permission result clears the flag.
        if (shouldRequestCameraPermission) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        binding().titleText.text = requireActivity().title
        barcodeAnalyser = BarcodeAnalyser(requireContext())
        // The analyser and executor created here are needed before bindCameraUseCases can set the
        // analyzer.
        cameraExecutor = ContextCompat.getMainExecutor(requireContext())
    }

    /**
     * Selects the translation keys by origin. For example, a push request with jwtType MTM_CONSENT
     * gets pushAmountKey and pushMessageKey and goes to handleConsent, while the same QR code
     * scanned here gets qrAmountKey and qrMessageKey.
     */
    private fun handleRequest(request: AuthenticationRequest) {
        val amountTranslationKey = when (fromNavigationArgs) {
            false -> ConsentStrings.qrAmountKey
            true -> ConsentStrings.pushAmountKey
        }

        val messageTranslationKey = when (fromNavigationArgs) {
            false -> ConsentStrings.qrMessageKey
            true -> ConsentStrings.pushMessageKey
        }

        // Parsing runs on IO, and each handler switches back to Main before navigating. A jwtType
        // matching none of the three branches shows the scanning error, whose button rebinds the camera.
        lifecycleScope.launch(Dispatchers.IO) {
            when (request.jwtType) {
                "MTM_LOGIN_BY_TOKEN" -> {
                    handleLoginByToken(request)
                }

                "MTM_CONSENT" -> {
                    handleConsent(request, amountTranslationKey, messageTranslationKey)
                }

                "MTM_MAC" -> {
                    handleAuthorizePayment(request, amountTranslationKey, messageTranslationKey)
                }

                else -> {
                    showErrorMessage(R.string.qrcode__title_qr_scanning_error, R.string.qrcode__lbl_qr_scanning_error_msg)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on the first start while the navigation args hold a request. The flag must be set
        // before handleRequest, which uses it to pick push rather than QR translation keys and
        // error texts.
        args.request?.takeIf { !fromNavigationArgs }?.let {
            fromNavigationArgs = true
            handleRequest(it)
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. A grant runs DeferredAction with this fragment; a
     * refusal shows the permission dialog through a coroutine, because showErrorMessage suspends.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            shouldRequestCameraPermission = false

            if (it) {
                DeferredAction(this, 0).run()
            } else {
                lifecycleScope.launch {
                    showErrorMessage(R.string.mtoken_pin__txfPinPermission, R.string.mtoken__lblPermission)
                }
            }
        }

    /**
     * Safe to call from IO because it moves to Main first. The dialog is stored in errorDialog,
     * and its OK button rebinds the camera, which restarts scanning after the analyzer has unbound
     * everything.
     */
    private suspend fun showErrorMessage(titleRes: Int, messageRes: Int) {
        withContext(Dispatchers.Main) {
            errorDialog = DialogUtils.showAlertDialogWithResources(
                requireActivity(),
                titleRes = titleRes,
                messageRes = messageRes,
                positiveRes = R.string.common__btn_ok,
                onPositive = { bindCameraUseCases() }
            )
        }
    }
}
