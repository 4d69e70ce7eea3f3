package gc

import androidx.lifecycle.ViewModel
import app.util.ObservableData
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient

/**
 * The text chat's queue, shared by the chat activity and its waiting screen: the session with the branch
 * and the place in the queue (position, expected wait in seconds).
 */
class TextChatWaitingViewModel : ViewModel() {

    var chatClient: VirtualBranchClient? = null

    val waitingState: ObservableData<Pair<Int, Double>> = ObservableData()
}
