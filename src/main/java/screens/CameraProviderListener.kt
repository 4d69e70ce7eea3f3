package screens

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import hr.telleza.android.core.ui.mtoken.TokenScanFragment

/**
 * Runs when the camera provider is ready: the scan screen ([kind] 1, a TokenScanFragment) takes it
 * and binds its camera.
 */
class CameraProviderListener(
    private val kind: Int,
    private val target: Any,
    private val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {

    override fun run() {
        (target as TokenScanFragment).run {
            cameraProvider = future.get()
            bindCameraUseCases()
        }
    }
}
