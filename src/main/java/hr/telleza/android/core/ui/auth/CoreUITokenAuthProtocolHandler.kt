package hr.telleza.android.core.ui.auth

import android.app.Application
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocolHandler

/** The protocol handler of an app with a token: it also knows whether push registration is set up. */
open class CoreUITokenAuthProtocolHandler(application: Application) : AuthProtocolHandler(application) {

    /** The push handle the token session registers under; null until push registration is set up. */
    var pushRegistration: String? = null
}
