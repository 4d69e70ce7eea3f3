package operations

import hr.telleza.android.tokenfacadesdk.a_2

/**
 * A MAC computation of the token: 2 formats the message by the application's input type, 3 signs
 * the message bytes as they are.
 */
class TokenOperation(
    private val token: a_2,
    private val message: ByteArray,
    private val applicationName: ByteArray,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? = token.mac(message, applicationName, id == 3)
}
