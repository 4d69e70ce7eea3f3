/*
 * Shows a back-camera preview that decodes barcodes, or decodes an image picked from the gallery,
 * and sends the result through the screen's post-scan action. Camera permission is requested once
 * the view exists. On grant, the camera provider is fetched asynchronously and bindCameraUseCases
 * attaches a preview and an analysis use case to it. Both the live analyser and the gallery path
 * end in submitScanResult, which rewrites the action's parameters and executes it. Opening the
 * gallery unbinds the camera; a cancelled pick or the error dialog's callback binds it again,
 * while the view model drives gallery picks, torch and closing through observed events.
 */
package hr.telleza.android.core.ui.adaptive.screens

import adapters.ButtonStyleAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import databinding.ScannerFragmentBinding
import element.AEElementState
import helpers.FragmentUtils
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.core.ui.camera.BarcodeAnalyser
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEScreenBarcodeScanner
import java.util.concurrent.Executor
import scopes.KoinScopes
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import logging.ErrorLogger
import rs.telleza.android.ae.adriatic.R
import screens.BarcodeScannerViewModel

open class AEScreenBarcodeScannerFragment : AEScreenBaseFragment<AEScreenBarcodeScanner, BarcodeScannerViewModel>() {

    lateinit var binding: ScannerFragmentBinding
    private lateinit var cameraExecutor: Executor
    private lateinit var barcodeAnalyser: BarcodeAnalyser

    /**
     * Stays null until permission is granted and the provider future completes; bindCameraUseCases
     * returns at once while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Holds the camera from the last successful bind; torch changes are dropped while it is null.
     */
    private var cameraController: Camera? = null
    private var elementView: AEElementState? = null

    private val scannerViewModel: BarcodeScannerViewModel by viewModel()

    override fun getViewModel() = scannerViewModel

    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) { isGranted ->
            if (isGranted) {
                // The provider arrives asynchronously, and binding runs on the main thread once it
                // is ready; on refusal a message asks the user to enable the camera.
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                cameraProviderFuture.addListener({
                    cameraProvider = cameraProviderFuture.get()
                    bindCameraUseCases()
                }, ContextCompat.getMainExecutor(requireContext()))
                binding.enableCameraMsg.visibility = View.GONE
            } else {
                binding.enableCameraMsg.visibility = View.VISIBLE
            }
        }

    private val pickImageLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked image's URI is decoded, and a null result is still submitted, with an
                // empty data value and the scanned flag false.
                barcodeAnalyser.analyzeImage(result.data?.data) { data -> submitScanResult(data, data != null) }
            } else {
                // pickImageFromGallery unbound the camera, so a cancelled pick restarts scanning.
                bindCameraUseCases()
            }
        }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adaptive_screen_barcode_scanner, container, false)
        binding.setViewModel(getViewModel())

        screen.header?.let {
            // The header element is kept so getChildElements can report it and releaseView can
            // destroy it.
            elementView = elementFactory().createElementView(this, it)
            binding.elementContainer.addView(elementView?.view)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analyser is given the main executor, so frames are analysed on the UI thread.
        cameraExecutor = ContextCompat.getMainExecutor(requireContext())
        barcodeAnalyser = BarcodeAnalyser(requireContext())

        // Permission is requested each time the view is created, and binding starts only from the
        // permission callback.
        permissionLauncher.launch(Manifest.permission.CAMERA)

        getViewModel().pickImage.observe(viewLifecycleOwner) { pickImageFromGallery() }

        getViewModel().torchEnabled.observe(viewLifecycleOwner) { isEnabled ->
            cameraController?.cameraControl?.enableTorch(isEnabled)
        }

        getViewModel().closeScreen.observe(viewLifecycleOwner) { FragmentUtils.closeFragment(this) }
    }

    override fun handleError(e: Exception): Boolean {
        // The dialog's callback rebinds the camera, since a detection unbinds it before the action
        // runs.
        ButtonStyleAdapter.showErrorDialog(context, e.message) { bindCameraUseCases() }
        return true
    }

    override fun getChildElements() = super.getChildElements().toMutableList().apply {
        elementView?.let { add(it) }
    }

    fun bindCameraUseCases() {
        val cameraProviderLocal = cameraProvider ?: return

        binding.preview.visibility = View.VISIBLE

        val displayMetrics = DisplayMetrics().also { binding.preview.display.getRealMetrics(it) }
        // Example: a 1080x2400 display gives 2400/1080 ≈ 2.22, which is 0.44 from 16:9 and 0.89
        // from 4:3, so 1 is chosen; an exact tie goes to 4:3.
        val screenAspectRatio = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
            .toFloat() / min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // 0 selects the 4:3 target ratio, 1 the 16:9 one
        val aspectRatio = if (abs(screenAspectRatio - 4f / 3f) <= abs(screenAspectRatio - 16f / 9f)) {
            0
        } else {
            1
        }

        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // Target ratio and rotation are written straight into the builders' option bundles
        val previewBuilder = Preview.Builder()
        (previewBuilder.mutableConfig as MutableOptionsBundle).insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio)
        (previewBuilder.mutableConfig as MutableOptionsBundle).insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, binding.preview.display.rotation)
        val previewUseCase = previewBuilder.build()

        // Clearing earlier bindings keeps a rebind from stacking a second preview and analyser on
        // the camera.
        cameraProviderLocal.unbindAll()

        val analysisBuilder = ImageAnalysis.Builder()
        (analysisBuilder.mutableConfig as MutableOptionsBundle).insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio)
        (analysisBuilder.mutableConfig as MutableOptionsBundle).insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, binding.preview.display.rotation)
        val analysisUseCase = analysisBuilder.build()
        analysisUseCase.setAnalyzer(cameraExecutor) { imageProxy ->
            barcodeAnalyser.analyse(imageProxy) { data ->
                cameraProviderLocal.unbindAll()
                submitScanResult(data, true)
            }
        }

        try {
            // A bind failure is only logged, so cameraController keeps its earlier value and the
            // flash button keeps its earlier visibility.
            cameraController = cameraProviderLocal.bindToLifecycle(this, cameraSelector, previewUseCase, analysisUseCase)
            binding.flashButton.visibility = if (cameraController?.cameraInfo?.hasFlashUnit() == true) View.VISIBLE else View.GONE
            previewUseCase.setSurfaceProvider(binding.preview.surfaceProvider)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "Use case binding failed")
        }
    }

    fun pickImageFromGallery() {
        // The camera is unbound so that no frame is analysed while the gallery is open.
        binding.preview.visibility = View.GONE
        cameraProvider?.unbindAll()
        pickImageLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    override fun releaseView() {
        // Destroys the header element and, if it is interactive, resets its Koin state.
        elementView?.onDestroy()
        (elementView as? InteractiveElement)?.let { KoinScopes.resetState(it) }
    }

    private fun submitScanResult(result: ByteArray?, isBarcodeScanned: Boolean) {
        val action = screen.postScanAction

        // The pairs of an earlier submission are replaced, not repeated.
        val parameters = action.parameters.orEmpty().filterNot { it.key == screen.barcodeDataKey || it.key == screen.barcodeScannedKey }.toMutableList()
        // Example: parameters [a=1, dataKey=old] become [a=1, dataKey=Base64 of result,
        // scannedKey=true]; NO_WRAP keeps line breaks out of the encoded value.
        parameters += KeyValuePair(
            screen.barcodeDataKey,
            result?.let { Base64.encodeToString(it, Base64.NO_WRAP) }.orEmpty()
        )
        parameters += KeyValuePair(
            screen.barcodeScannedKey, isBarcodeScanned.toString()
        )
        // The screen's action object is changed in place, so a later submission starts from these
        // pairs.
        action.parameters = parameters
        execute(action)
    }
}
