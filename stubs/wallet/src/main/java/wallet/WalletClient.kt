// Stand-in for the phone's payment-wallet (card tokenization) service, which is a device service not present on
// this host: one wallet kept in memory for the process. A request that would open the wallet's own screen answers
// the calling activity at once through its onActivityResult (RESULT_OK; RESULT_CANCELED for a token it lacks).
package wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class WalletClient private constructor() {

    /** The id of the phone's active wallet; fails with [WalletException] while there is none. */
    val activeWalletId: Task<String>
        get() = walletId?.let { Tasks.forResult(it) } ?: Tasks.forException(WalletException("No active wallet"))

    /** Creates the phone's wallet (keeps the one there is). */
    fun createWallet(activity: Activity, requestCode: Int) {
        if (walletId == null) walletId = UUID.randomUUID().toString()
        answer(activity, requestCode, Activity.RESULT_OK)
    }

    /** Adds the card of [request] to the wallet as a new token. */
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        if (walletId == null) {
            answer(activity, requestCode, Activity.RESULT_CANCELED)
            return
        }
        tokens[UUID.randomUUID().toString()] = request
        answer(activity, requestCode, Activity.RESULT_OK)
    }

    /** Opens the card of token [tokenReferenceId] in the wallet (cancelled when the wallet does not hold it). */
    fun requestSelectToken(activity: Activity, tokenReferenceId: String, tokenServiceProvider: String, requestCode: Int) {
        answer(activity, requestCode, if (tokens.containsKey(tokenReferenceId)) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    /** Removes the card of token [tokenReferenceId] from the wallet (cancelled when the wallet does not hold it). */
    fun requestDeleteToken(activity: Activity, tokenReferenceId: String, tokenServiceProvider: String, requestCode: Int) {
        answer(activity, requestCode, if (tokens.remove(tokenReferenceId) != null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    /** Hands the answer to the activity's onActivityResult on the main thread, as the wallet's screen would on closing. */
    private fun answer(activity: Activity, requestCode: Int, resultCode: Int) {
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
        Handler(Looper.getMainLooper()).post { onResult.invoke(activity, requestCode, resultCode, Intent()) }
    }

    companion object {
        private val instance = WalletClient()

        private var walletId: String? = null

        private val tokens = LinkedHashMap<String, PushTokenizeRequest>()

        @JvmStatic
        fun getClient(context: Context): WalletClient = instance
    }
}

/** A card to add to the wallet: the bank's opaque card data and how the wallet shows the card. */
class PushTokenizeRequest(
    val opaquePaymentCard: ByteArray,
    val network: String,
    val tokenServiceProvider: String,
    val displayName: String,
    val lastDigits: String
)

/** A wallet request that failed. */
class WalletException(message: String) : Exception(message)
