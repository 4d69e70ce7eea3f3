package hr.telleza.android.virtualbranch.ws.chat

import android.util.Pair
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient

/** Events of an audio/video chat, as the virtual branch sends them. */
interface AVChatCallbacks {
    fun onConnected(client: VirtualBranchClient?)
    fun onConnected()
    fun onDisconnected()
    fun onWorkingStatus(working: Boolean)
    fun onVideoUnMuted(unmuted: Boolean)
    fun onAudioUnMuted(unmuted: Boolean)
    fun onQueued(position: Int?, seconds: Double?)
    fun onAgentReady(firstName: String, lastName: String)
    fun onAgentOnHold()
    fun onAgentOffHold()
    fun onAgentMessage(msg: String)
    fun onAgentTypingStarted()
    fun onAgentTypingEnded()
    fun onDocumentReceived(document: Document)
    fun onDocumentDeleted(document: Document)
    fun onSnapshotted()
    fun onScripter(scripterData: ScripterData)
    /** The session is ready for the offer; the pairs are the offer's mandatory constraints. */
    fun onReadyToStart(localSDP: List<Pair<String, String>>?)
    fun onRemoteSDPReceived(sdp: String)
    fun onError(code: Int, message: String, throwable: Throwable)
}
