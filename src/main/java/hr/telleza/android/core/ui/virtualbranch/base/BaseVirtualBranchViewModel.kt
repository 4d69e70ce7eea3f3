package hr.telleza.android.core.ui.virtualbranch.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.ObservableData
import hr.telleza.android.virtualbranch.VirtualBranchException
import hr.telleza.android.virtualbranch.http.AuthenticationClient
import hr.telleza.android.virtualbranch.ws.chat.AVChatCallbacks
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import hr.telleza.services.ae.core.android.model.KeyValuePair

/**
 * A session with the virtual branch: the screen's extras name the branch ([KEY_URL]) and the customer
 * ([KEY_USER_ID]); [authenticate] logs the customer in through the branch's authentication adapter and
 * opens the WebSocket session with the token it gives.
 */
abstract class BaseVirtualBranchViewModel(application: Application) : AndroidViewModel(application),
    VirtualBranchClient.Callbacks {

    companion object {
        const val KEY_URL = "url"
        const val KEY_USER_ID = "userId"
    }

    val appContext: Application = application
    var virtualBranchClient: VirtualBranchClient? = null
    private val extras = HashMap<String, String?>()

    val closedState: ObservableData<Boolean> = ObservableData()
    val connectedState: ObservableData<Boolean> = ObservableData()
    val agentNameState: ObservableData<String> = ObservableData()
    /** The error of a failed login, as the branch gives it. */
    val errorState: ObservableData<String> = ObservableData()

    fun parseExtras(data: List<KeyValuePair>?) {
        data?.forEach { extras[it.key] = it.value }
    }

    /** Blocking (network): runs off the main thread. */
    fun authenticate() {
        val url = extras[KEY_URL] ?: return errorState.postValue("No virtual branch")
        val response = try {
            AuthenticationClient.getInstance(url).authenticateUserID(extras[KEY_USER_ID], null)
        } catch (e: VirtualBranchException) {
            // an unreachable branch (e.g. an unknown host) fails as a refused login does
            return errorState.postValue((e.cause ?: e).message)
        }
        if (response.isSuccess) {
            val client = VirtualBranchClient(url + "ws", this)
            // a repeated authentication (e.g. after a permission grant) replaces the earlier session
            virtualBranchClient?.close()
            virtualBranchClient = client
            client.login(response.token)
        } else {
            errorState.postValue(response.error)
        }
    }

    override fun onLoginData(client: VirtualBranchClient, loginData: LoginData) {
        virtualBranchClient = client
    }

    override fun onDirectMessageList(client: VirtualBranchClient, messageList: DirectMessageList) {}

    /** Starts the audio/video chat of the logged-in session; its events come to this view model. */
    fun connect(configuration: AVChatConfiguration) {
        virtualBranchClient?.connect(configuration, this as AVChatCallbacks)
    }

    fun clearState() {
        virtualBranchClient = null
    }

    fun closeActivityClicked() {
        virtualBranchClient?.close()
        clearState()
        closedState.value = true
    }

    override fun onCleared() {
        virtualBranchClient?.close()
    }
}
