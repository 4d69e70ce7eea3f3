package hr.telleza.android.kommons.storage

/**
 * A key-value store whose values may be kept encrypted.
 */
interface SecureStorage {

    fun edit(): StorageEditor
}
