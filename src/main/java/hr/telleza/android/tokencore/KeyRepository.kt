package hr.telleza.android.tokencore

import android.content.Context
import org.json.JSONObject

/**
 * Stored token records (serial number, wrapped seed, applications), under a name hashed from the
 * app and the token ID.
 */
class KeyRepository(
    private val context: Context,
    private val crypto: TokenCrypto,
    private val preferences: TokenPreferences
) {

    private fun key(tokenId: String) =
        "key." + crypto.sha256(context.packageName.toByteArray(), tokenId.toByteArray()).joinToString("") { "%02x".format(it) }

    fun save(tokenId: String, record: JSONObject) = preferences.putString(key(tokenId), record.toString())

    fun load(tokenId: String): JSONObject? = preferences.getString(key(tokenId))?.let { JSONObject(it) }

    fun delete(tokenId: String) = preferences.removeAll(key(tokenId))
}
