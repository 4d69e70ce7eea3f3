package activationflow

import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import hr.telleza.android.core.ui.camera.BarcodeAnalyser
import hr.telleza.android.core.ui.prelogin.activation.NewActivationScanFragment

/**
 * The camera permission's answer on the QR scan screen: once granted, the camera provider is fetched and the camera
 * starts with the QR analyser; refused, the screen keeps only the code entry.
 */
class PermissionResultCallback(private val fragment: NewActivationScanFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        if (!granted) return
        fragment.run {
            barcodeAnalyser = BarcodeAnalyser(requireContext())
            val future = ProcessCameraProvider.getInstance(requireContext())
            future.addListener({
                cameraProvider = future.get()
                startCamera()
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }
}
