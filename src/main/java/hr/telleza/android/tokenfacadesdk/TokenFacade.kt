package hr.telleza.android.tokenfacadesdk

object TokenFacade {

    /**
     * Is a token stored on this device under the local token ID?
     */
    @JvmStatic
    fun hasToken(localTokenId: String) = TokenFacadeMappings.tokenEngine.hasToken(localTokenId)
}
