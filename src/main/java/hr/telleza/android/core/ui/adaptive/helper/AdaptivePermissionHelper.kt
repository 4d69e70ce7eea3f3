/*
 * Turns an ActionPermission into an Android runtime permission and runs one of the action's two
 * branches. handlePermission maps the action's permission type to a permission name through
 * permissionOf, then checks it. If the permission is held, allowAction runs at once. Otherwise a
 * one-off launcher on the host's activity result registry asks the user, and its answer picks
 * allowAction or denyAction.
 */
package hr.telleza.android.core.ui.adaptive.helper

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import hostactivity.ActivityHost
import hr.telleza.services.ae.core.ui.android.model.ActionPermission

/** ActionPermission: runs allowAction when the app holds (or the user grants) the permission, else denyAction. */
object AdaptivePermissionHelper {

    fun handlePermission(host: ActivityHost, action: ActionPermission) {
        val permission = permissionOf(action.permissionType)
        // The notification case also passes when the app's notifications are enabled, so no prompt
        // is shown then.
        if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED ||
            (permission == "android.permission.POST_NOTIFICATIONS" && NotificationManagerCompat.from(host).areNotificationsEnabled())) {
            host.handleAction(action.allowAction)
            return
        }
        // The launcher is declared before it is registered so that its own result callback can
        // unregister it after the single answer.
        var launcher: ActivityResultLauncher<String>? = null
        launcher = host.activityResultRegistry.register("ActionPermission", ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            // On a refusal with no denyAction, nothing runs.
            if (granted) host.handleAction(action.allowAction) else action.denyAction?.let { host.handleAction(it) }
        }
        launcher.launch(permission)
    }

    /** The Android permission a permission type names (its last part, e.g. ".../camera"), or the type itself. */
    private fun permissionOf(type: String): String {
        // Only the part after the last slash is matched, lowercased, and the first match wins:
        // "perm/CameraLocation" gives CAMERA. "android.permission.READ_SMS" matches nothing and
        // comes back unchanged, in its original case.
        val name = type.substringAfterLast('/').lowercase()
        return when {
            "camera" in name -> Manifest.permission.CAMERA
            "location" in name -> Manifest.permission.ACCESS_FINE_LOCATION
            "contact" in name -> Manifest.permission.READ_CONTACTS
            "notification" in name -> "android.permission.POST_NOTIFICATIONS"
            "audio" in name || "microphone" in name -> Manifest.permission.RECORD_AUDIO
            else -> type
        }
    }
}
