package hr.telleza.android.kommons.token.auth

import contexts.AuthMethod
import conversions.asConsentMode
import conversions.toConsentMode
import conversions.toEmptyHolder
import holders.EmptyHolder
import hr.telleza.android.kommons.token.MacInputType
import hr.telleza.android.kommons.token.TokenManager.TokenFunction
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.MACInputType
import hr.telleza.android.tokenfacadesdk.PushProvider
import hr.telleza.android.tokenfacadesdk.a_2
import hr.telleza.android.zzz.k_2
import java.util.Objects
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.ErrorLogger
import operations.ConsentRequest
import operations.TokenOperation
import tokendata.ConsentMode
import tokendata.TokenBytes

/**
 * Class for establishing the authentication methods using a token
 *
 */
class AuthToken(
    private val tokenImpl: a_2,
    private val defaultSlotNames: Map<TokenFunction, ConsentMode>,
    localTokenId: String
) : AuthMethod {

    /**
     * Read once at construction, so later changes in tokenImpl are not reflected here.
     */
    override val serialNumber: String = tokenImpl.P()

    /**
     * Checks for a missing challenge or application name throw NullPointerException before the
     * try, so they are not converted to TokenException(-1).
     */
    override fun calculateChallenge(challenge: EmptyHolder, applicationName: String?): EmptyHolder {
        val challengeSlot = challenge.asConsentMode()
        val appName = applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.CR]
        // The token is locked while the application slot is selected and the response computed
        val hashedChallenge = synchronized(tokenImpl) {
            // Runs inside the lock, so a null argument fails only after the monitor is taken and
            // before X is called.
            Objects.requireNonNull(challengeSlot, "challenge == null")
            Objects.requireNonNull(appName, "applicationName == null")
            tokenImpl.X()
            try {
                val appNameBytes = appName!!.bytes
                tokenImpl.G(appNameBytes)
                val result = ConsentMode.of(tokenImpl.k(challengeSlot.bytes, appNameBytes))
                tokenImpl.I()
                a_2.L()
                result
            } catch (e: TokenException) {
                throw e
            } catch (e: Exception) {
                // Any non-token failure, such as a runtime error from tokenImpl, is reported with
                // the single code -1.
                throw TokenException(-1)
            }
        }
        return hashedChallenge.toEmptyHolder()
    }

    /**
     * Unlike calculateChallenge, the inputs themselves are not null-checked; only the resolved
     * application name is.
     */
    override fun calculateMds(inputs: Array<EmptyHolder>, applicationName: String?): EmptyHolder {
        val inputBytes = inputs.map { it.asConsentMode() }.toTypedArray()
        val appName = applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.MDS]
        val mds = synchronized(tokenImpl) {
            Objects.requireNonNull(appName, "applicationName == null")
            tokenImpl.X()
            try {
                val result = tokenImpl.j(inputBytes, appName!!.bytes)
                tokenImpl.I()
                a_2.L()
                result
            } catch (e: TokenException) {
                throw e
            } catch (e: Exception) {
                throw TokenException(-1)
            }
        }
        return mds.toEmptyHolder()
    }

    override fun getMacInputType(applicationName: String?): MacInputType {
        // HEX_STRING maps to HEX and ALPHANUMERIC to ALPHANUMERIC, while every other input type,
        // including unknown ones, falls back to NUMERIC.
        return when (tokenImpl.N(applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.MAC]).a) {
            MACInputType.HEX_STRING -> MacInputType.HEX
            MACInputType.ALPHANUMERIC -> MacInputType.ALPHANUMERIC
            else -> MacInputType.NUMERIC
        }
    }

    /**
     * Resolves the MAC slot the same way as getMacInputType, but returns the b field of the same N
     * result instead of a.
     */
    override fun getMacLength(applicationName: String?): Int {
        return tokenImpl.N(applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.MAC]).b
    }

    override fun getElapsedTime(applicationName: String?): Long? {
        try {
            // Returns null when no name is given and no OTP default exists, because the let block
            // is then skipped.
            return (applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.OTP])?.let {
                tokenImpl.M(it).b
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers see null both for a missing slot and for
            // a failure.
            ErrorLogger.d(e, "Error getting elapsed time")
        }
        return null
    }

    override fun getTimestampSize(applicationName: String?): Long? {
        try {
            // Shares the OTP slot resolution and null handling of getElapsedTime, but reads field
            // a instead of b.
            return (applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.OTP])?.let {
                tokenImpl.M(it).a
            }
        } catch (e: Exception) {
            ErrorLogger.d(e, "Error getting timestamp size")
        }
        return null
    }

    override fun calculateMac(input: EmptyHolder, applicationName: String?): EmptyHolder {
        val message = input.asConsentMode()
        val appName = applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.MAC]
        // The token is locked while the application slot is selected and the MAC computed
        val mac = synchronized(tokenImpl) {
            Objects.requireNonNull(message, "message == null")
            Objects.requireNonNull(appName, "applicationName == null")
            tokenImpl.X()
            try {
                val appNameBytes = appName!!.bytes
                tokenImpl.G(appNameBytes)
                val messageBytes = message.bytes
                // Two TokenOperation objects built over the same message and application bytes,
                // differing only in their last argument, go to a_2.U.a. A result that is not
                // TokenBytes fails the cast and is rethrown as TokenException(-1).
                val result = ConsentMode.of(
                    a_2.U.a(
                        null,
                        a_2.Y.i(),
                        TokenOperation(tokenImpl, messageBytes, appNameBytes, 2),
                        TokenOperation(tokenImpl, messageBytes, appNameBytes, 3),
                        k_2(),
                        null
                    ) as TokenBytes
                )
                tokenImpl.I()
                a_2.L()
                result
            } catch (e: TokenException) {
                throw e
            } catch (e: Exception) {
                throw TokenException(-1)
            }
        }
        return mac.toEmptyHolder()
    }

    override fun calculateOtp(applicationName: String?): EmptyHolder {
        // Not locked and not wrapped in X/I calls, unlike the other computing operations.
        val otpHolder = tokenImpl.C(applicationName?.toConsentMode() ?: defaultSlotNames[TokenFunction.OTP])
        return otpHolder.toEmptyHolder()
    }

    override fun release() {
        // i0 is called only while the e flag is set, so a repeated release does nothing once e is
        // cleared.
        if (tokenImpl.e) {
            tokenImpl.i0()
        }
    }

    suspend fun confirmConsent(
        serverInfo: ConsentRequest?,
        consent: String?,
        deviceInfo: String?,
        serviceUrl: ConsentMode?,
        custom: ConsentMode?
    ) {
        // coroutineScope returns only after the async child completes, so await just yields the
        // finished result. A failure in the child is rethrown by coroutineScope itself.
        val _job = coroutineScope {
            async {
                confirmConsentDeferred(
                    serverInfo,
                    consent,
                    deviceInfo,
                    serviceUrl,
                    custom
                )
            }
        }
        _job.await()
    }

    suspend fun confirmPayment(
        paymentInfo: ConsentRequest?,
        consent: String?,
        serviceInfo: String?,
        serviceUrl: ConsentMode?,
        serverPublicKeyModulus: ConsentMode?
    ) {
        val _job = coroutineScope {
            async {
                confirmPaymentDeferred(
                    paymentInfo,
                    consent,
                    serviceInfo,
                    serviceUrl,
                    serverPublicKeyModulus
                )
            }
        }
        _job.await()
    }

    suspend fun loginByMobileToken(loginSetup: ConsentRequest?, consent: String?, serviceInfo: String?, serviceUrl: String?, sessionId: String?) {
        // The block runs directly in the scope with no async wrapper, and the call returns when it
        // and any children finish.
        coroutineScope {
            loginByMobileTokenBlock(loginSetup, consent, serviceInfo, serviceUrl, sessionId)
        }
    }

    suspend fun registerTokenForPushWithId(tokenId: String?, consent: ConsentRequest?, provider: PushProvider?) {
        val _job = coroutineScope {
            async {
                registerTokenForPushWithIdDeferred(tokenId, consent, provider)
            }
        }
        _job.await()
    }

    suspend fun rejectConsent(consent: ConsentRequest?, serviceInfo: String?) {
        val _job = coroutineScope {
            async {
                rejectConsentDeferred(consent, serviceInfo)
            }
        }
        _job.await()
    }

    suspend fun rejectPayment(consent: ConsentRequest?, serviceInfo: String?) {
        val _job = coroutineScope {
            async {
                rejectPaymentDeferred(consent, serviceInfo)
            }
        }
        _job.await()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality depends only on the runtime class and tokenImpl, so two instances over the same
        // token are equal even with different defaultSlotNames.
        return this::class.java == other?.javaClass && tokenImpl == (other as AuthToken).tokenImpl
    }

    override fun hashCode(): Int {
        // Hashes tokenImpl alone, which matches equals.
        return tokenImpl.hashCode()
    }
}
