package hr.telleza.android.core.ui.auth

import hr.telleza.android.core.ui.CoreUiApplication
import push.PushManager

/** The session credentials of an app with a token: they also know whether push registration is set up. */
open class CoreUITokenAuthProtocolHandler(app: CoreUiApplication) : CoreUIAuthProtocolHandler(app) {

    /** The app's push registration (set when the app has the push service); while null, push IDs are only stored. */
    var pushRegistration: PushManager? = null
}
