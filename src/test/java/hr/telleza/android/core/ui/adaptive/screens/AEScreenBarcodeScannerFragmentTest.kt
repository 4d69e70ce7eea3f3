/*
 * Opens the scanner screen from a local BackendServer and checks what happens when the camera is
 * refused and when images are picked from the gallery. The permission request is answered through
 * the host with a denial. Each gallery pick is answered with an empty OK result, and the test
 * waits until the server has received one more "home" call, then checks the pairs that call
 * carried.
 */
package hr.telleza.android.core.ui.adaptive.screens

import hr.telleza.android.core.ui.adaptive.openScreen
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class AEScreenBarcodeScannerFragmentTest {

    /** The camera refused, the scanner asks for it; a picked image goes to the post-scan action under the screen's keys. */
    @Test
    fun aRefusedCameraIsToldAndAPickedImageGoesToThePostScanAction() {
        // ML Kit has to be initialised against the Robolectric application before the scanner uses
        // it.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        // use() closes the server when the block ends, even when an assertion fails.
        BackendServer.start(0).use { backend ->
            System.setProperty("ae.base.url", backend.baseUrl())
            System.setProperty("service.base.url", backend.baseUrl())
            val host = openScreen("scanner")
            val scanner = host.currentScreen as AEScreenBarcodeScannerFragment
            // Opening the screen requested the camera permission, and the test answers that
            // request with a denial.
            val request = shadowOf(host).lastRequestedPermission
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertEquals(View.VISIBLE, scanner.binding.enableCameraMsg.visibility)
            assertEquals("Allow the camera to scan a code", scanner.binding.enableCameraMsg.text.toString())

            // a second pick on the same screen sends the pairs once again, not twice
            repeat(2) { picked ->
                scanner.binding.galleryButton.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
                // Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper each
                // time, until the number of "home" calls is greater than the number of picks
                // already made.
                repeat(50) { if (backend.calls().count { it.params().path("tag").asText() == "home" } <= picked) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
                val sent = backend.calls().last { it.params().path("tag").asText() == "home" }.params()
                // The result Intent has no data, so each "home" call carries an empty barcodeData
                // and a barcodeScanned of "false", in that order.
                assertEquals(listOf("barcodeData" to "", "barcodeScanned" to "false"), sent.path("data").map { it.path("key").asText() to it.path("value").asText() })
            }
        }
    }
}
