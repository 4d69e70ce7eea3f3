package hr.telleza.android.kommons.remoting.protocol.auth

import android.content.Context

/** The authentication protocol of the application (CoreUiApplication.createAuthProtocol). */
class AuthProtocol(private val context: Context)
