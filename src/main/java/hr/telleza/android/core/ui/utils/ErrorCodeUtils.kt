package hr.telleza.android.core.ui.utils

/** The token core's PIN error codes (tokencore.PinVerifier). */
object ErrorCodeUtils {

    /** A wrong PIN with attempts left. */
    fun isPinError(code: Int) = code == -100

    /** The token is locked: the last attempt was wrong (-170), or it is locked already (-125). */
    fun isLockedOut(code: Int) = code == -170 || code == -125
}
