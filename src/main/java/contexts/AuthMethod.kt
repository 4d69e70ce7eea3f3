package contexts

import holders.EmptyHolder
import hr.telleza.android.kommons.token.MacInputType

/**
 * An authentication method of the signed-in user: the token functions by application name.
 */
interface AuthMethod {
    val serialNumber: String
    fun calculateChallenge(challenge: EmptyHolder, applicationName: String?): EmptyHolder
    fun calculateMds(inputs: Array<EmptyHolder>, applicationName: String?): EmptyHolder
    fun getMacInputType(applicationName: String?): MacInputType
    fun getMacLength(applicationName: String?): Int
    fun getElapsedTime(applicationName: String?): Long?
    fun getTimestampSize(applicationName: String?): Long?
    fun calculateMac(input: EmptyHolder, applicationName: String?): EmptyHolder
    fun calculateOtp(applicationName: String?): EmptyHolder
    fun release()

    /** The MAC of [input] (ActionTokenFunctionMAC): the default mode "MAC_APP" takes the token's MAC application, another mode names one. */
    fun computeMac(input: EmptyHolder, macMode: String): EmptyHolder = calculateMac(input, macMode.takeUnless { it == "MAC_APP" })

    /** The MDS of [inputs] in their order (ActionTokenFunctionMDS): the default mode "MAC_APP" takes the token's MDS application. */
    fun computeMdsMac(inputs: Array<EmptyHolder>, macMode: String): EmptyHolder = calculateMds(inputs, macMode.takeUnless { it == "MAC_APP" })
}
