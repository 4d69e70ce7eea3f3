package hr.telleza.android.core.ui.camera

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Reads barcodes (QR codes) in the camera's frames with ML Kit and hands over the content of the
 * first one found.
 */
class BarcodeAnalyser(private val context: Context) {

    private val scanner = BarcodeScanning.getClient()

    /** Scans one frame; [onScanned] gets the code's content as bytes. The frame is closed when done. */
    @OptIn(ExperimentalGetImage::class)
    fun analyse(imageProxy: ImageProxy, onScanned: (ByteArray) -> Unit) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                barcodes.firstOrNull()?.let { it.rawValue?.toByteArray(Charsets.UTF_8) ?: it.rawBytes }?.let(onScanned)
            }
            .addOnCompleteListener { imageProxy.close() }
    }

    /** Scans a picked image; [onScanned] gets the first code's content, or null when there is none or the image cannot be read. */
    fun analyzeImage(uri: Uri?, onScanned: (ByteArray?) -> Unit) {
        val image = try {
            InputImage.fromFilePath(context, uri ?: return onScanned(null))
        } catch (e: java.io.IOException) {
            return onScanned(null)
        }
        scanner.process(image)
            .addOnSuccessListener { barcodes -> onScanned(barcodes.firstOrNull()?.let { it.rawValue?.toByteArray(Charsets.UTF_8) ?: it.rawBytes }) }
            .addOnFailureListener { onScanned(null) }
    }
}
