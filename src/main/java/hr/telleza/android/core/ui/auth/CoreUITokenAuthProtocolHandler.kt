package hr.telleza.android.core.ui.auth

import android.app.Application
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocolHandler
import push.PushManager

/** The protocol handler of an app with a token: it also knows whether push registration is set up. */
open class CoreUITokenAuthProtocolHandler(application: Application) : AuthProtocolHandler(application) {

    /** The app's push registration (set when the app has the push service); while null, push IDs are only stored. */
    var pushRegistration: PushManager? = null
}
