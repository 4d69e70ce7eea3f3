package securestore

/**
 * Encrypts bytes kept in memory.
 */
interface DataCipher {

    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray
}
