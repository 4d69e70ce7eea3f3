package hr.telleza.android.core.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a client from the key and the application's auth protocol.
 */
class ClientFromKeyAndProtocol(
    private val key: String,
    private val app: CoreUiApplication,
) : () -> ParametersHolder {
    /**
     * protocolAuth is read on each call, so a changed protocol is used next time.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(key, app.protocolAuth)
    }
}
