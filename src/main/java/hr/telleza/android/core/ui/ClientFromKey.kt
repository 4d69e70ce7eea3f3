package hr.telleza.android.core.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a client from the key alone.
 */
class ClientFromKey(private val key: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(key)
    }
}
