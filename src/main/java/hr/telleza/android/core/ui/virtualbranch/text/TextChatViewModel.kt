/*
 * Runs the text chat's session. The login runs on the IO dispatcher. The login callback marks the
 * customer as logged in and asks the branch for the direct messages, whose list then replaces
 * messagesState. sendMessage goes through the same client.
 */
package hr.telleza.android.core.ui.virtualbranch.text

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

/** The text chat: logs in, then lists the conversation's direct messages and sends new ones. */
class TextChatViewModel(application: Application) : BaseVirtualBranchViewModel(application) {

    val loggedInState: ObservableData<Boolean> = ObservableData()
    val messagesState: ObservableData<List<DirectMessageList.DirectMessage>> = ObservableData()

    fun authenticateTextChat() {
        // authenticate runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            authenticate()
        }
    }

    fun sendMessage(text: String) {
        // Does nothing until authenticate has created a client, so text sent before then is
        // dropped.
        virtualBranchClient?.sendDirectMessage(text)
    }

    override fun onLoginData(client: VirtualBranchClient, loginData: LoginData) {
        // The base call stores the client first, so sendMessage can use it once the screen shows
        // the chat.
        super.onLoginData(client, loginData)
        loggedInState.value = true
        client.requestDirectMessages()
    }

    override fun onDirectMessageList(client: VirtualBranchClient, messageList: DirectMessageList) {
        // Each list received replaces the whole shown list.
        messagesState.value = messageList.messages
    }

    override fun onError(code: Int, message: String, throwable: Throwable) {
        // Errors are only logged, and the screen's states stay as they were.
        ErrorLogger.log("TextChatViewModel onError")
    }
}
