package hr.telleza.android.kommons.token

import android.app.Application
import appconfig.Environment
import hr.telleza.android.kommons.storage.PreferenceStorage

/**
 * What the token managers keep about each token besides the token itself (serial number "tsn", download ID
 * "dlId", by local token ID), in an encrypted preferences file.
 */
class TokenInfoHolder(application: Application, environment: Environment) {

    val storage = PreferenceStorage(application, STORAGE_NAME, true, false, null)

    fun setTsn(localTokenId: String, tsn: String) = storage.edit().storeString(tsn, "tsn$localTokenId").apply()

    private companion object {
        const val STORAGE_NAME = "TokenInfo"
    }
}
