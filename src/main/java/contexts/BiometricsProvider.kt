package contexts

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import result.ActionResult
import tokenargs.ActivateArgs
import tokenargs.EnableArgs
import tokenargs.LoadArgs

/** Unlocks a token with biometrics instead of its PIN (a token manager's biometrics). */
interface BiometricsProvider {

    fun loadTokenWithBiometricsAsync(args: LoadArgs, coroutineScope: CoroutineScope): Deferred<ActionResult>

    fun validateArgs(args: ActivateArgs)

    fun enableBiometricsAsync(args: EnableArgs, coroutineScope: CoroutineScope): Deferred<ActionResult>

    fun getProtocolVersion(context: Context, localTokenId: String): Int
}
