package ba

import androidx.activity.result.ActivityResultCallback
import hr.telleza.android.core.ui.virtualbranch.video.VideoChatActivity
import hr.telleza.android.core.ui.virtualbranch.video.VideoChatViewModel

/** The call's permission answer: with all granted the screen checks again and starts the call, else it closes. */
fun permissionResultCallback(activity: VideoChatActivity) = ActivityResultCallback<Map<String, Boolean>> { granted ->
    if (granted.values.all { it }) {
        (activity.getBaseViewModel() as VideoChatViewModel).permissionRequest.value = true
    } else {
        activity.finish()
    }
}
