package hr.telleza.android.tokenfacadesdk

object TokenFacadeSupport {

    /**
     * Releases the given tokens that still hold key material.
     */
    @JvmStatic
    fun handle(tokens: Set<*>) {
        tokens.filterIsInstance<a_2>().filter { it.e }.forEach { it.i0() }
    }
}
