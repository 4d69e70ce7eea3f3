package consent

import app.databinding.PinErrorInfo
import appconfig.Environment

/**
 * The application's settings object (its environment), registered in the client module as its PinErrorInfo.
 */
object ConsentStrings : Environment(), PinErrorInfo {

    /** The token's applications (IDs in dashed hex) that serve the token functions. */
    const val otp = "00000001-00000000-00000000-00000000-00000000"
    const val otpNet = "00000002-00000000-00000000-00000000-00000000"
    const val cr = "00000003-00000000-00000000-00000000-00000000"
    const val mac = "00000004-00000000-00000000-00000000-00000000"
}
