package hr.telleza.android.tokencore

class PinService(private val pinModule: PinModule) {

    fun setPin(tokenId: String, pin: CharArray, seed: ByteArray) = pinModule.setPin(tokenId, pin, seed)

    fun unlock(tokenId: String, pin: CharArray, blob: ByteArray) = pinModule.unlock(tokenId, pin, blob)

    /** The seed is re-encrypted under the new PIN only after the old PIN unlocked it. */
    fun changePin(tokenId: String, oldPin: CharArray, newPin: CharArray, blob: ByteArray): ByteArray {
        val seed = unlock(tokenId, oldPin, blob)
        try {
            return setPin(tokenId, newPin, seed)
        } finally {
            seed.fill(0)
        }
    }

    fun remove(tokenId: String) = pinModule.remove(tokenId)
}
