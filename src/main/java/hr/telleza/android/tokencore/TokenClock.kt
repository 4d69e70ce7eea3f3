package hr.telleza.android.tokencore

/**
 * Token time in milliseconds. [offset] corrects the device clock to the server's time.
 */
class TokenClock {

    @Volatile
    var offset: Long = 0

    fun now(): Long = System.currentTimeMillis() + offset
}
