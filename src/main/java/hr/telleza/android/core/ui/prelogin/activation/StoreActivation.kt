package hr.telleza.android.core.ui.prelogin.activation

import contexts.AuthMethod
import hr.telleza.android.core.ui.CoreUiApplication

/** The token just activated (and opened) is the app's token session from now on. */
internal fun CoreUiApplication.storeActivation(token: Any) {
    tokenSession = token as AuthMethod
}
