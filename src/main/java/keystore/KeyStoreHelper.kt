package keystore

import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey

/** Reads an alias' keys from a key store of the given type (e.g. "AndroidKeyStore"); null when absent. */
class KeyStoreHelper {
    fun getPrivateKey(alias: String, type: String, param: KeyStore.LoadStoreParameter?, password: CharArray?): PrivateKey? =
        load(type, param).getKey(alias, password) as PrivateKey?

    fun getPublicKey(alias: String, type: String, param: KeyStore.LoadStoreParameter?, password: CharArray?): PublicKey? =
        load(type, param).getCertificate(alias)?.publicKey

    private fun load(type: String, param: KeyStore.LoadStoreParameter?): KeyStore =
        KeyStore.getInstance(type).apply { load(param) }
}
