/*
 * Returns the application's session holder as read at each call, possibly null.
 */
package hr.telleza.android.core.ui

import session.SessionHolder

class SessionProvider(private val app: CoreUiApplication) : () -> SessionHolder? {

    override fun invoke(): SessionHolder? {
        return app.sessionHolder
    }
}
