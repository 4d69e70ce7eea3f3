package envconfig

import hr.telleza.android.kommons.token.TokenManager.TokenFunction

/** Scopes under which the token manager keeps the account and the token functions. */
object DefaultEnvironment {
    const val AUTH_SCOPE = "token"
    /** The token applications the presets compute with: the backend stand-in's OTP, OTP_NET and CR applications. */
    const val OTP_SCOPE = "00000001-00000000-00000000-00000000-00000000"
    const val APP_OTP_SCOPE = "00000002-00000000-00000000-00000000-00000000"
    const val CHALLENGE_SCOPE = "00000003-00000000-00000000-00000000-00000000"
    val MDS_SCOPE = TokenFunction.MDS.name
}
