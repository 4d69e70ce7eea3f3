package hr.telleza.android.core.ui.utils

import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.tokenbasesdk.exceptions.TokenException

/** The token core's PIN error codes (tokencore.PinVerifier). */
object ErrorCodeUtils {

    /** A wrong PIN with attempts left. */
    fun isPinError(code: Int) = code == -100

    /** The token is locked: the last attempt was wrong (-170), or it is locked already (-125). */
    fun isLockedOut(code: Int) = code == -170 || code == -125

    /** A token call's error as the client's exception: a service error as it is, a token error with its code. */
    fun toClientException(error: Throwable): SMAPClientException =
        error as? SMAPClientException ?: SMAPClientException((error as? TokenException)?.code ?: 1001, error.message, error)
}
