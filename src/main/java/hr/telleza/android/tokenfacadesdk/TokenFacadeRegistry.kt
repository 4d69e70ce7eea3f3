package hr.telleza.android.tokenfacadesdk

/**
 * The tokens loaded in this process, by local token ID.
 */
class TokenFacadeRegistry {

    private val tokens = HashMap<String, a_2>()

    @Synchronized
    fun put(localTokenId: String, token: a_2) {
        tokens.put(localTokenId, token)?.takeIf { it !== token }?.i0()
    }

    @Synchronized
    fun get(localTokenId: String) = tokens[localTokenId]

    @Synchronized
    fun remove(localTokenId: String) = tokens.remove(localTokenId)
}
