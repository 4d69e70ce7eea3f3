package hr.telleza.android.core.ui

import z.AEViewHelpers

/**
 * Creates an adaptive client from key and label, using the application's auth protocol.
 */
class ClientFromKeyLabelAndProtocol(
    private val key: String,
    private val label: String,
    private val app: CoreUiApplication,
) : () -> AdaptiveClient? {
    /**
     * protocolAuth is read on each call, not when this object is built.
     */
    override fun invoke(): AdaptiveClient? {
        return AEViewHelpers.create(key = key, label = label, protocol = app.protocolAuth)
    }
}
