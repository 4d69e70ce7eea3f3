package hr.telleza.android.core.ui

import z.AEViewHelpers

/**
 * Creates an adaptive client from the key alone; the result may be null.
 */
class ClientFromKey(private val key: String) : () -> AdaptiveClient? {
    override fun invoke(): AdaptiveClient? {
        return AEViewHelpers.create(key = key)
    }
}
