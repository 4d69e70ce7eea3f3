package envconfig

import hr.telleza.android.kommons.token.TokenManager.TokenFunction

/** Scopes under which the token manager keeps the account and the token functions. */
object DefaultEnvironment {
    const val AUTH_SCOPE = "token"
    val OTP_SCOPE = TokenFunction.OTP.name
    val APP_OTP_SCOPE = TokenFunction.OTP_NET.name
    val CHALLENGE_SCOPE = TokenFunction.CR.name
    val MDS_SCOPE = TokenFunction.MDS.name
}
