package hr.telleza.android.kommons.token

interface TokenManager {

    /**
     * The token functions that have a default application (slot).
     */
    enum class TokenFunction { OTP, OTP_NET, MAC, CR, MDS }
}
