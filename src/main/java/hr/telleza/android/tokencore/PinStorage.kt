package hr.telleza.android.tokencore

import android.content.Context
import android.util.Base64

/**
 * Stores the PIN record (salt and hash) of each token.
 */
class PinStorage(private val context: Context, private val preferences: TokenPreferences) {

    private fun key(tokenId: String) = "${context.packageName}.pin.$tokenId"

    fun save(tokenId: String, salt: ByteArray, hash: ByteArray) {
        preferences.putString(key(tokenId), encode(salt) + ":" + encode(hash))
    }

    /** The salt and the hash, or null if the token has no PIN. */
    fun load(tokenId: String): Pair<ByteArray, ByteArray>? =
        preferences.getString(key(tokenId))?.split(':')?.let {
            Base64.decode(it[0], Base64.NO_WRAP) to Base64.decode(it[1], Base64.NO_WRAP)
        }

    fun remove(tokenId: String) = preferences.remove(key(tokenId))

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
