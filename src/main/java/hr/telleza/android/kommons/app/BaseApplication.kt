package hr.telleza.android.kommons.app

import android.app.Application
import app.auth.crypto.AppUtils
import contexts.AuthMethod
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocolHandler
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.kommons.storage.SecureStorage
import remoting.ProtocolHeaders
import java.util.Locale

/**
 * Base of the app's Application: its settings storage, the UI language and the signed-in user's
 * token session.
 */
abstract class BaseApplication : Application(), StorageProvider, IClientAuthenticator {

    /** The app's settings, kept encrypted; one instance for the file, shared with AppUtils. */
    val storage: SecureStorage by lazy { AppUtils.getKsSharedPreferences(this, null, true, 2) }

    fun getPreferenceStorage(): SecureStorage = storage

    override fun getSecureStorage(): SecureStorage = storage

    /** Language of the UI: the one the user picked, else the device's. */
    val languageCode: String
        get() = (storage as PreferenceStorage).getString(LANGUAGE_KEY, null) ?: Locale.getDefault().language

    /** The signed-in user's token, open while the session lasts. */
    var tokenSession: AuthMethod? = null

    /** The token functions of the signed-in user (the open token session). */
    val authMethod: AuthMethod?
        get() = tokenSession

    /** The protocol handler of the service calls; it runs them under [protocolAuth]. */
    abstract fun getProtocolHandler(): AuthProtocolHandler

    /** The credentials the service calls are made under (the session). */
    abstract val protocolAuth: AuthCredential

    /** The application authenticates the service clients' calls through its protocol handler. */
    override fun addRequestHeaders(headers: ProtocolHeaders, methodName: String) =
        getProtocolHandler().addRequestHeaders(headers, methodName)

    override fun readResponseHeaders(headers: ProtocolHeaders, methodName: String, e: Exception?) =
        getProtocolHandler().readResponseHeaders(headers, methodName, e)

    companion object {
        const val LANGUAGE_KEY = "language"
    }
}
