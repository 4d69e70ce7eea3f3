package hr.telleza.android.tokencore

import android.content.Context
import java.security.MessageDigest

/**
 * Binds stored token keys to this device and this app: the binding value is authenticated with
 * every wrapped key, so a copy on another device or app does not unwrap.
 */
class DeviceBinding(private val deviceIdentifier: DeviceIdentifier, private val context: Context) {

    val value: ByteArray
        get() = MessageDigest.getInstance("SHA-256").run {
            update(deviceIdentifier.digest)
            update(context.packageName.toByteArray(Charsets.UTF_8))
            digest()
        }
}
