/*
 * Stores a token's serial, wrapped seed and applications as one JSON record in KeyRepository, with
 * the seed in Base64 without line breaks.
 */
package hr.telleza.android.tokencore

import android.util.Base64
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import org.json.JSONArray
import org.json.JSONObject

class KeyService(private val keyRepository: KeyRepository) {

    fun save(tokenId: String, serial: String, wrappedSeed: ByteArray, applications: JSONArray) {
        keyRepository.save(
            tokenId,
            JSONObject()
                .put("serial", serial)
                .put("seed", Base64.encodeToString(wrappedSeed, Base64.NO_WRAP))
                .put("applications", applications)
        )
    }

    /**
     * A missing record fails with TokenException(-125); has runs the same lookup without throwing.
     */
    fun load(tokenId: String): JSONObject = keyRepository.load(tokenId) ?: throw TokenException(-125)

    fun has(tokenId: String) = keyRepository.load(tokenId) != null

    fun delete(tokenId: String) = keyRepository.delete(tokenId)
}
