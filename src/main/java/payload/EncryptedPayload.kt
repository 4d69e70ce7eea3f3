package payload

/** A cipher text with the IV it was encrypted under. */
class EncryptedPayload(val iv: ByteArray, val cipherText: ByteArray)
