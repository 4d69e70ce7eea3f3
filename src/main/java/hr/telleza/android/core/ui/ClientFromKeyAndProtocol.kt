package hr.telleza.android.core.ui

import z.AEViewHelpers

/**
 * Creates an adaptive client from the key and the application's auth protocol.
 */
class ClientFromKeyAndProtocol(
    private val key: String,
    private val app: CoreUiApplication,
) : () -> AdaptiveClient? {
    /**
     * protocolAuth is read on each call, so a changed protocol is used next time.
     */
    override fun invoke(): AdaptiveClient? {
        return AEViewHelpers.create(key = key, protocol = app.protocolAuth)
    }
}
