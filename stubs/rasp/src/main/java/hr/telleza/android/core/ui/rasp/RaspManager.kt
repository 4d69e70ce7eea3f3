// Stand-in for the outside app self-protection (RASP) SDK's manager: runs its checks on this device
// and hands what they detect to the tampering dialog.
package hr.telleza.android.core.ui.rasp

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Debug
import hr.telleza.android.rasp.portal.model.rasp.RASPDetection
import java.io.File

class RaspManager(private val context: Context) {

    /** Runs the checks; any detection opens the tampering dialog with the detections' names. */
    suspend fun initialize() {
        val detections = ArrayList<String>()
        if (Debug.isDebuggerConnected()) detections += RASPDetection.DEBUGGING.name
        if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu")) detections += RASPDetection.EMULATOR.name
        if (hookFrameworkLoaded()) detections += RASPDetection.HOOK.name
        if (SU_PATHS.any { File(it).exists() }) detections += RASPDetection.ROOT.name
        if (detections.isNotEmpty()) {
            context.startActivity(
                Intent().setClassName(context, TAMPERING_DIALOG)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putStringArrayListExtra("raspDetectionsList", detections)
            )
        }
    }

    /** Registers the device with the protection portal, which is not here: nothing to do. */
    suspend fun updateExternalIdentifier() {
    }

    private fun hookFrameworkLoaded() = try {
        Class.forName("de.robv.android.xposed.XposedBridge"); true
    } catch (e: ClassNotFoundException) {
        false
    }

    companion object {
        private const val TAMPERING_DIALOG = "hr.telleza.android.core.ui.common.dialogs.ShowTamperingDialogActivity"
        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
    }
}
