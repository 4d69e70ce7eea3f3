/*
 * Runnable that performs one of two deferred actions on target, picked by kind; target must be the
 * type that kind expects, otherwise the cast throws ClassCastException.
 */
package app.navigation

import androidx.camera.lifecycle.ProcessCameraProvider
import binding.BindingFragment
import androidx.core.content.ContextCompat
import hr.telleza.android.core.ui.mtoken.TokenScanFragment
import screens.CameraProviderListener

class DeferredAction(
    val target: Any,
    val kind: Int
) : Runnable {

    // kind 0 waits for the camera provider, any other kind re-lays out the binding root
    override fun run() = when (kind) {
        0 -> (target as TokenScanFragment).run {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            // The listener runs on the main executor once the future completes, and it receives
            // this fragment and the future.
            cameraProviderFuture.addListener(
                CameraProviderListener(1, this, cameraProviderFuture),
                ContextCompat.getMainExecutor(requireContext())
            )
        }
        else -> (target as BindingFragment).binding.root.requestLayout()
    }
}
