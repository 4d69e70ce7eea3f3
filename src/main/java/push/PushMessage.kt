package push

import android.net.Uri

/** A received push: the notification's title, body and image, and the data it carries. */
data class PushMessage(
    val title: String?,
    val body: String?,
    val imageUri: Uri?,
    val data: Map<String, String>,
)
