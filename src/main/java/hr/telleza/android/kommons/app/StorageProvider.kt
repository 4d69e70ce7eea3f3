/*
 * Lets a holder hand out its SecureStorage; BaseApplication returns its settings storage.
 */
package hr.telleza.android.kommons.app

import hr.telleza.android.kommons.storage.SecureStorage

interface StorageProvider {

    fun getSecureStorage(): SecureStorage
}
