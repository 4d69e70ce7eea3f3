/*
 * Runs an activation screen where a back-camera preview feeds each frame to a barcode analyser,
 * while a bottom sheet offers manual code entry. Scanned bytes are decoded as UTF-8 and must fully
 * match the shared view model's pattern. A match stores the code and starts activation; a mismatch
 * sets qrCodeScanned to false, which shows an error and rebinds the camera after a second. The
 * view model's requestState then shows a progress dialog, navigates to SMS activation, or
 * re-expands the sheet. cameraProvider must be set before startCamera runs.
 */
package hr.telleza.android.core.ui.prelogin.activation

import activationflow.ExpandSheetRunnable
import activationflow.FocusChangeListener
import app.nav.actions.NavigateToSmsActivationAlt
import activationflow.PermissionResultCallback
import hr.telleza.android.ae.core.screens.EventTracker
import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timers.PinTimer
import common.ConsentDialogs as ProgressDialogs
import app.binding.FragmentActivationScanBinding
import helpers.FragmentUtils
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.camera.BarcodeAnalyser
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.auth.crypto.AppUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import sheet.BottomSheetStateCallback
import viewtree.GlobalLayoutListener

@Suppress("TooManyFunctions", "UnusedPrivateMember")
class NewActivationScanFragment : BaseNavigationFragment<FragmentActivationScanBinding, ActivationViewModel>() {

    override val screenRoute: String = "activation/registration"

    override val layoutId: Int get() = R.layout.fragment_activation_scan

    /**
     * Set to the main executor in initViews, so analyser callbacks and onScanned run on the main
     * thread.
     */
    lateinit var cameraExecutor: Executor

    /**
     * Stays null until assigned outside startCamera; startCamera throws IllegalStateException
     * while it is null.
     */
    var cameraProvider: ProcessCameraProvider? = null

    /**
     * Holds the result of the last successful bind; torch changes made before that are ignored
     * through the null-safe calls.
     */
    var camera: Camera? = null

    /**
     * Read on every analysed frame, so it must be assigned before the first frame arrives, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var barcodeAnalyser: BarcodeAnalyser

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Holds at most one dialog at a time; the previous dialog is dismissed before it is replaced.
     */
    var progressDialog: Dialog? = null

    /**
     * Set by onScanned after it unbinds the camera, and cleared by startCamera, so onResume
     * rebinds only after a scan stopped the preview.
     */
    var shouldRestartCamera: Boolean = false

    /**
     * Koin's sharedViewModel gives this fragment the same instance as other screens in the host
     * activity, so the activation code and request state carry across them.
     */
    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override fun onResume() {
        super.onResume()
        if (shouldRestartCamera) {
            startCamera()
        }
        // Replaces an existing timer and resets its flags. For a fallbackTimeoutSeconds of 60, the
        // new duration is 60 * 1000 - 1 = 59999 ms.
        if (viewModel.countDownTimer != null) {
            viewModel.timerFinished.set(false)
            viewModel.timerRunning = false
            viewModel.countDownTimer?.cancel()
            viewModel.countDownTimer = PinTimer(viewModel, viewModel.fallbackTimeoutSeconds * 1000L - 1L, 2)
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view's window.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.codeInput.onFocusChangeListener = FocusChangeListener(this, 1)
        viewModel.flashEnabled.observe(viewLifecycleOwner) { enabled: Boolean ->
            camera?.cameraControl?.enableTorch(enabled)
        }
        viewModel.toggleBottomSheet.observe(viewLifecycleOwner) {
            // Each emission flips the sheet. Expanded becomes collapsed, and every other state,
            // such as half-expanded or dragging, becomes expanded.
            bottomSheetBehavior.state =
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        viewModel.qrCodeScanned.observe(viewLifecycleOwner) { v: Boolean ->
            if (!v) {
                binding.codeEntryContainer.isEnabled = false
                viewModel.toggleBottomSheet.value = true
                AppUtils.makeSnackbarForView(
                    binding.root,
                    getString(R.string.registration__title_error_invalid_qr),
                    R.drawable.ic_toast_error,
                    R.color.Error,
                    0
                ).show()
                // Uses the fragment's lifecycleScope, so the one-second pause before restarting is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1_000)
                    startCamera()
                }
            }
        }
        viewModel.enableCameraPermission.observe(viewLifecycleOwner) {
            FragmentUtils.openAppSettings(this)
        }
        viewModel.howToGetRegistrationCodes.observe(viewLifecycleOwner) {
            DialogUtils.showAlertDialog(
                requireActivity(),
                R.string.prelogin__lbl_how_to_get_registration_codes,
                R.string.prelogin__lbl_how_to_get_registration_codes_msg,
                R.string.common__btn_contact_us,
                R.string.common__btn_close,
                onOkPressed = {
                    val actionHandler = activity as ActionHandler
                    val request: ActionRequest = ActionNavigatePublic()
                    request.tag = "common/contacts"
                    // Opened without login: the device has no token yet.
                    request.enabled = false
                    actionHandler.handleAction(request)
                },
            )
        }

        viewModel.requestState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PinLoadingResponse -> {
                    // The old dialog is dismissed before a new one is created, so repeated loading
                    // states never stack dialogs.
                    progressDialog?.dismiss()
                    ProgressDialogs.createProgressDialog(requireContext())
                        .apply {
                            show()
                        }.also { progressDialog = it }
                }

                is PinSuccessResponse -> {
                    progressDialog?.dismiss()
                    FragmentUtils.prepare(this)
                    findNavController().navigate(
                        NavigateToSmsActivationAlt((result.value as Init2PhaseActivationResult).activeRecoveryCode)
                    )
                }

                else -> {
                    progressDialog?.dismiss()
                    // The sheet is reopened only if it is collapsed, and only after a 500 ms
                    // delay.
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        Handler(Looper.getMainLooper()).postDelayed(ExpandSheetRunnable(this, 0), 500)
                    }
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        cameraExecutor = ContextCompat.getMainExecutor(requireContext())
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // The sheet starts collapsed each time the views are initialised.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(root, this, 7))
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.codeEntryContainer.alpha = 1.0f
            binding.subtitle.text = getString(R.string.registration__subtitle_first_step_insert_code)
        }
        binding.arrowView.setArrowRatio(1.0f)

        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this, 4))
        binding.codeInputLayout.errorIconDrawable = null
        // Asks for camera permission every time the views are initialised;
        // PermissionResultCallback handles the answer.
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun startCamera() {
        // The preview view's current pixel size becomes the target resolution for both the preview
        // and the analysis use cases.
        val size = Size(binding.previewView.width, binding.previewView.height)
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val previewUseCase = Preview.Builder()
            .setTargetResolution(size)
            .setTargetRotation(binding.previewView.display.rotation)
            .build()

        // Clears earlier bindings so that repeated calls from onResume or after an invalid scan do
        // not add use cases on top of ones already bound.
        cameraProvider.unbindAll()
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(size)
            .setTargetRotation(binding.previewView.display.rotation)
            .build()

        shouldRestartCamera = false
        imageAnalysis.setAnalyzer(cameraExecutor) { imageProxy ->
            barcodeAnalyser.analyse(imageProxy) { scannedData: ByteArray -> onScanned(scannedData) }
        }

        try {
            // Bound to the fragment's own lifecycle rather than the view's, so the camera follows
            // the fragment's start and stop.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageAnalysis)
            // The flash button is shown only when the bound camera reports a flash unit.
            binding.flashButton.visibility =
                if (camera?.cameraInfo?.hasFlashUnit() == true) View.VISIBLE else View.GONE
            previewUseCase.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "Use case binding failed")
        }
    }

    /** The content of a QR code the analyser read. */
    fun onScanned(scannedData: ByteArray) {
        // Stopping the frames here keeps the same code from being reported again while the
        // activation request runs. The flag lets onResume bring the camera back.
        cameraProvider?.unbindAll()
        shouldRestartCamera = true
        // Only codes matching the activation format start the activation
        val code = String(scannedData, Charsets.UTF_8)
        // matches() requires the whole decoded string to fit the pattern, so a valid code with
        // extra characters around it is rejected.
        val matches = AbstractActivationViewModel.eightDigitPattern.matcher(code).matches()
        if (matches) {
            EventTracker(requireContext()).trackEvent("activationQRScanned", null, null)
            // Clears any old error and stores the code before startActivation, which is expected
            // to read it from activationCode.
            viewModel.errorMessage.value = null
            viewModel.activationCode.set(code)
            viewModel.startActivation()
        } else {
            EventTracker(requireContext()).trackEvent("activationQRScannedInvalid", null, null)
        }
        // Set after both branches. False triggers the observer's snackbar and delayed restart;
        // true has no effect on that observer.
        viewModel.qrCodeScanned.value = matches
    }

    companion object {

        const val FLAG_NONE = 0
    }
}
