package scopes

import android.util.Base64
import androidx.fragment.app.Fragment
import context.ParseContext
import hr.telleza.android.ae.core.elements.InteractiveElement
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object KoinScopes {
    /** Keeps [value] under [key] among the client's session values. */
    fun storeValue(context: ParseContext, key: String, value: String) {
        context.getValues()[key] = value
    }

    /**
     * Key material from [keyData] (32 key bytes, then a 12-byte GCM nonce): the material as sent to the server
     * (Base64), the AES key and the GCM parameters.
     */
    fun createKeyMaterial(keyData: ByteArray): Triple<String, SecretKey, GCMParameterSpec> = Triple(
        Base64.encodeToString(keyData, Base64.NO_WRAP),
        SecretKeySpec(keyData, 0, 32, "AES"),
        GCMParameterSpec(128, keyData, 32, 12),
    )

    /** Clears the input state an element shows (enabled, no messages), e.g. when its screen's view goes. */
    fun resetState(element: InteractiveElement) = element.setStatus(true, null)

    /** The Koin scope of [fragment] (its own scope when it has one, else the root scope). */
    @OptIn(KoinInternalApi::class)
    fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
}
