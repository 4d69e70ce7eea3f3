package consent

import app.databinding.PinErrorInfo
import android.app.Application
import appconfig.Environment
import hr.fenlevik.mobile.smap.services.authentication.android.AuthenticationServiceClient
import operations.ConsentRequest
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The application's settings object (its environment), registered in the client module as its PinErrorInfo.
 */
object ConsentStrings : Environment(), PinErrorInfo {

    /** The token's applications (IDs in dashed hex) that serve the token functions. */
    const val otp = "00000001-00000000-00000000-00000000-00000000"
    const val otpNet = "00000002-00000000-00000000-00000000-00000000"
    const val cr = "00000003-00000000-00000000-00000000-00000000"
    const val mac = "00000004-00000000-00000000-00000000-00000000"

    /** The token application whose OTP the session handshake sends (header `otp` of establishBackendSession). */
    const val otpChallenge = otp

    /** The public keys (X.509, Base64) that sign the bank's JSON Web Tokens; the secondary one serves a key change. */
    const val PRIMARY_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1BLnJ4RmOFIx21WwCcjge2cdAVDFxOD35Dwwj22dWgc0M1r337SFXjCEwojSfwOg4jelwZIlQJ24a6/3lEhwkkGPVbzg/5HlcPd2uV8JtObMncC8W/+4CKf/ZPR6NNKZO2zpVHBY+TmtvIflNM2pGRl7TAF/JAJ2yu7uPd6g7ZRbwzbGcUy1gEI0HHNMfiNpHOvaidndF/uQXWSy+EWpPWZpJelTXGH3MUPu5zhva0GMB+G6FusNACNcmbbdFXw9Qx2sE2EdKSn96UKNHjUtvS/CG4NYklNHzqQhPmCOexpSojr+N+U6pOYDgCRzcjZgPV6d9s+w2iyvgX9do/Cy3QIDAQAB"
    const val SECONDARY_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt2Tbswt7KpwTBcTsrflnH+yAf5imy0HWJ5j7S/H114NDWOahZU8zoQe4xtwXviRx84oA3mjTJzF69yRt1WkulsjuPcKLZCha6Ha1ks1eaA+Svo15j+iDgnWDd/q4byL2j2xBdYA5FssG13uE02S0VbZX9V3ZX25qdGBBhZC/7ntMOY0nhDMzroOJHFO/7rmjCQm4kGDZ1BoHqikDykZKUhdppVGs62OW0H7aGsUvvBUfqVKvZE2iAssKd2Yzax/NB7gZEmlrvSOaVcvheCiTvMtDziSEvqXB+gXX4SySaDQogjno3T2otI0MY3Evy5jy4gHk151YE+sZIh3HVaN6mwIDAQAB"

    /** The keys a scanned (qr) or pushed (push) payment or consent token is checked with: the primary and secondary key. */
    const val qrAmountKey = PRIMARY_KEY
    const val pushAmountKey = PRIMARY_KEY
    const val qrMessageKey = SECONDARY_KEY
    const val pushMessageKey = SECONDARY_KEY

    /** The operation that confirms a payment, and the token applications (dashed hex) answering for a QR or push confirmation or rejection. */
    const val PAYMENT_CONTEXT = "confirmPayment"
    const val QR_POSITIVE_CONTEXT = "00000004-00000001-00000000-00000000-00000000"
    const val QR_NEGATIVE_CONTEXT = "00000004-00000002-00000000-00000000-00000000"
    const val PUSH_POSITIVE_CONTEXT = "00000004-00000003-00000000-00000000-00000000"
    const val PUSH_NEGATIVE_CONTEXT = "00000004-00000004-00000000-00000000-00000000"

    /** The operation that confirms a consent, and the token applications (dashed hex) named as its type and source by channel. */
    const val consentOperation = "confirmConsent"
    const val qrType = "00000006-00000001-00000000-00000000-00000000"
    const val qrSource = "00000006-00000002-00000000-00000000-00000000"
    const val pushType = "00000006-00000003-00000000-00000000-00000000"
    const val pushSource = "00000006-00000004-00000000-00000000-00000000"

    /** The operation of a login by token, and the comment (code, label) that tells the service which channel approved it. */
    const val loginTypeCode = "loginByMobileToken"
    const val qrApprovalCode = "QR"
    const val qrApprovalLabel = "Approved by QR code"
    const val pushApprovalCode = "PUSH"
    const val pushApprovalLabel = "Approved by push notification"

    /** The message reported when the device's external identifier could not be registered with the protection SDK. */
    const val externalIdentifierError = "External identifier update failed"

    /** The token's confirmations and rejections go to the authentication service, which checks the token's answers. */
    fun createRequest(): ConsentRequest = object : ConsentRequest {
        override fun send(operation: String, params: Map<String, String?>) {
            val koin = GlobalContext.get()
            koin.get<AuthenticationServiceClient> { parametersOf("AuthenticationService", operation, koin.get<Application>()) }
                .send(operation, params)
        }
    }
}
