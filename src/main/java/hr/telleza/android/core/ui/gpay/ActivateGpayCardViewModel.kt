package hr.telleza.android.core.ui.gpay

import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import ba.WalletTokenListener
import com.google.android.gms.tasks.Task
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.services.ae.core.ui.android.RequestWalletPushTokenizationLambda
import hr.telleza.services.ae.core.ui.android.model.GooglePayPushTokenizationData
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import kotlinx.coroutines.launch
import wallet.PushTokenizeRequest
import wallet.WalletClient
import kotlin.jvm.internal.Ref

/**
 * Adds the card of [data] to the phone's wallet: with no wallet yet, the screen has one created; with one, the user
 * confirms. Then the bank's push-tokenization data for the card is fetched and handed to the wallet.
 */
class ActivateGpayCardViewModel(application: Application, val data: GooglePayWalletData) : AndroidViewModel(application) {

    val tapAndPay: WalletClient = WalletClient.getClient(application)

    val isLoading = MutableLiveData<Boolean>()

    /** Asks the screen to have the phone's wallet created. */
    val createWalletEvent = ObservableData<Unit>()

    /** Asks the screen to ask the user to confirm adding the card. */
    val showConfirm = ObservableData<Unit>()

    /** The card to hand to the wallet. */
    val pushTokenizeEvent = ObservableData<PushTokenizeRequest>()

    val errorMessage = ObservableData<String>()

    private var pushData: GooglePayPushTokenizationData? = null

    init {
        tapAndPay.activeWalletId.addOnCompleteListener(WalletTokenListener(this, 1))
    }

    /** The first look at the wallet: one exists (confirm), or none (create it). */
    fun onWalletChecked(task: Task<String>) {
        if (task.isSuccessful) showConfirm.value = Unit else createWalletEvent.value = Unit
    }

    /** The active wallet's id is known: fetches the card's push-tokenization data. */
    fun onActiveWalletId(task: Task<String>) {
        if (!task.isSuccessful) {
            isLoading.value = false
            errorMessage.value = task.exception?.message
            return
        }
        val walletId = task.result
        viewModelScope.launch {
            val result = RequestWalletPushTokenizationLambda(getApplication(), data.cardId, data.tokenRefIds, viewModelScope)().await()
            isLoading.value = false
            when (result) {
                is PinSuccessResponse -> {
                    val push = result.value as GooglePayPushTokenizationData
                    pushData = push
                    val base64TokenData = Ref.ObjectRef<List<Byte>>().apply { element = Base64.decode(push.opc, Base64.DEFAULT).toList() }
                    val pushTokenId = Ref.ObjectRef<String>().apply { element = walletId }
                    requestPushTokenizationStep(this@ActivateGpayCardViewModel, base64TokenData, pushTokenId)
                }
                is Failure -> errorMessage.value = result.exception.message
                else -> {}
            }
        }
    }

    /** Hands the card's opaque data ([base64TokenData], decoded) to the wallet [pushTokenId]. */
    fun tokenize(base64TokenData: List<Byte>, pushTokenId: String) {
        val push = pushData ?: return
        pushTokenizeEvent.value = PushTokenizeRequest(
            base64TokenData.toByteArray(), push.cardNetwork, push.tokenProvider, push.displayName, push.lastDigits
        )
    }
}
