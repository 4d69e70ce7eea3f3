package hr.telleza.android.crypto

interface TokenKeyGenerator {

    /** What a token key is derived for. */
    enum class TokenKeyGeneratorAction { UNLOCK }
}
