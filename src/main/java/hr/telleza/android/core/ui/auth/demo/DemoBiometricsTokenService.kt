/*
 * A biometrics provider for demo mode that succeeds without using biometrics. Loading returns a
 * new demo token session and enabling returns an empty result, both computed asynchronously on the
 * IO dispatcher. Activation arguments are accepted unchecked.
 */
package hr.telleza.android.core.ui.auth.demo

import android.content.Context
import contexts.BiometricsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import result.ActionResult
import tokenargs.ActivateArgs
import tokenargs.EnableArgs
import tokenargs.LoadArgs
import demo.DemoTokenSession as TokenHandle

class DemoBiometricsTokenService : BiometricsProvider {

    override fun loadTokenWithBiometricsAsync(args: LoadArgs, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        ActionResult(TokenHandle())
    }

    override fun validateArgs(args: ActivateArgs) {
        // Demo activation arguments need no validation.
    }

    override fun enableBiometricsAsync(args: EnableArgs, coroutineScope: CoroutineScope) = coroutineScope.async(Dispatchers.IO) {
        ActionResult()
    }

    /**
     * The protocol version is always 2, whatever the context or token id.
     */
    override fun getProtocolVersion(context: Context, localTokenId: String) = 2
}
