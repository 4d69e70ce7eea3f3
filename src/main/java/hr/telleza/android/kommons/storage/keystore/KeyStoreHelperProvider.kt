package hr.telleza.android.kommons.storage.keystore

import keystore.KeyStoreHelper

/** The one KeyStoreHelper; callers also lock on it around their key store work. */
object KeyStoreHelperProvider {
    private val instance = KeyStoreHelper()

    @JvmStatic
    fun getInstance(): KeyStoreHelper = instance
}
