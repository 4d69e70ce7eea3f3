/*
 * Constructing it fails with TokenException code -1 unless the tokenEngine, keyStoreManager,
 * deviceBinding and registry entries of TokenFacadeMappings are all non-null.
 */
package hr.telleza.android.tokencore

import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings

/**
 * Checks at construction that the token components are wired.
 */
class TokenInitializer {

    init {
        if (TokenFacadeMappings.tokenEngine == null || TokenFacadeMappings.keyStoreManager == null ||
            TokenFacadeMappings.deviceBinding == null || TokenFacadeMappings.registry == null
        ) {
            throw TokenException(-1)
        }
    }
}
