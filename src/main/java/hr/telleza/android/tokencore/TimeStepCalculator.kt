package hr.telleza.android.tokencore

/**
 * RFC 6238 time steps: T = (now - T0) / X with T0 = 0 and X = [period] seconds.
 */
class TimeStepCalculator(private val clock: TokenClock) {

    fun step(period: Int): Long = clock.now() / 1000 / period
}
