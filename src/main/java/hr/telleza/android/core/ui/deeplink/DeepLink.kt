package hr.telleza.android.core.ui.deeplink

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A link the app was opened with; the login screen receives it under "deepLinkUri". */
@Parcelize
class DeepLink(val uri: Uri) : Parcelable
