package hr.telleza.android.core.ui

import hr.telleza.android.kommons.app.BaseApplication

/** Ends the signed-in user's token session: the open token is released. */
fun BaseApplication.logout() {
    tokenSession?.release()
    tokenSession = null
}
