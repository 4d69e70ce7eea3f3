package hr.telleza.android.core.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a client from key and label, using the application's auth protocol.
 */
class ClientFromKeyLabelAndProtocol(
    private val key: String,
    private val label: String,
    private val app: CoreUiApplication,
) : () -> ParametersHolder {
    /**
     * protocolAuth is read on each call, not when this object is built.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(key, label, app.protocolAuth)
    }
}
