/*
 * Opens one OkHttp WebSocket when constructed and serves as that socket's listener. Requests go
 * out through send as JSON objects whose "type" names the request. Incoming text, failures and
 * closure are reposted to the main looper. There onMessage routes loginData, directMessages and
 * error to Callbacks, and every other type to the AVChatCallbacks that connect installed. Until
 * connect has run, those other types are dropped.
 */
package hr.telleza.android.virtualbranch.ws.virtualbranch

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import hr.telleza.android.virtualbranch.HttpClientProvider
import hr.telleza.android.virtualbranch.VirtualBranchException
import hr.telleza.android.virtualbranch.ws.chat.AVChatCallbacks
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import hr.telleza.android.virtualbranch.ws.chat.Document
import hr.telleza.android.virtualbranch.ws.chat.ScripterData
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException

/**
 * The virtual branch's WebSocket session: login with the token of an authentication adapter, direct
 * messages, and the signalling of an audio/video chat. Every message is a JSON object with a "type".
 * The callbacks run on the main thread (the view models set their state there).
 */
class VirtualBranchClient(
    url: String,
    private val callbacks: Callbacks,
    okHttpClient: OkHttpClient = HttpClientProvider.getClient()
) : WebSocketListener() {

    /**
     * Session events. onError also receives socket failures, coded with the HTTP status or -1.
     */
    interface Callbacks {
        fun onLoginData(client: VirtualBranchClient, loginData: LoginData)
        fun onDirectMessageList(client: VirtualBranchClient, messageList: DirectMessageList)
        fun onError(code: Int, message: String, throwable: Throwable)
    }

    private val mapper = ObjectMapper()
    /**
     * OkHttp calls the listener methods on its own thread, so each event is reposted through this
     * handler.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Connecting starts in the constructor, and OkHttp queues any message sent before the socket
     * opens.
     */
    private val webSocket: WebSocket = okHttpClient.newWebSocket(Request.Builder().url(url).build(), this)
    /**
     * Null until connect runs. While it is null, chat messages and chat error reports are skipped.
     */
    private var chatCallbacks: AVChatCallbacks? = null

    fun login(token: String) = send("login", "token" to token)

    fun requestDirectMessages() = send("directMessages")

    fun sendDirectMessage(text: String) = send("directMessage", "title" to text)

    /** Opens an audio/video chat in this session; its events go to [chatCallbacks]. */
    fun connect(configuration: AVChatConfiguration, chatCallbacks: AVChatCallbacks) {
        // Installed before the request is sent, so the chat replies it triggers find a listener.
        this.chatCallbacks = chatCallbacks
        send("connect", "audio" to configuration.audio, "video" to configuration.video)
    }

    /** The plans arrive as "planList"; the chat joins the first one. */
    fun requestPlanList(planType: PlanType) = send("planList", "planType" to planType.name)

    fun sendLocalSDP(sdp: String) = send("sdp", "sdp" to sdp)

    fun close() {
        webSocket.close(1000, null)
    }

    private fun send(type: String, vararg fields: Pair<String, Any>) {
        // Example: send("login", "token" to "abc") writes {"type":"login","token":"abc"}. A field
        // that is itself named type would replace the value of the first entry.
        webSocket.send(mapper.writeValueAsString(mapOf("type" to type, *fields)))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        main.post { onMessage(text) }
    }

    private fun onMessage(text: String) {
        val msg = mapper.readTree(text)
        // Copied to a local so that the null check in the else branch smart-casts.
        val chat = chatCallbacks
        // path yields a missing node whose asText is empty, so a message without a type reaches
        // the else branch.
        when (msg.path("type").asText()) {
            "loginData" -> callbacks.onLoginData(this, mapper.treeToValue(msg["data"], LoginData::class.java))
            "directMessages" -> callbacks.onDirectMessageList(this, mapper.treeToValue(msg["data"], DirectMessageList::class.java))
            "error" -> error(msg.path("code").asInt(), msg.path("message").asText(), IOException(msg.path("message").asText()))
            else -> if (chat != null) onChatMessage(chat, msg)
        }
    }

    /**
     * Unknown types are ignored. For planList, the id of the first plan goes back as join. An
     * empty or absent plans array reports 404 "No plan" to the chat instead.
     */
    private fun onChatMessage(chat: AVChatCallbacks, msg: JsonNode) {
        // Example: readyToStart with constraints {"a":"1","b":"2"} yields the pairs (a,1) and
        // (b,2) in field order, and no constraints yields an empty list. For queued, an absent
        // position or seconds reaches onQueued as null.
        when (msg.path("type").asText()) {
            "connected" -> chat.onConnected(this)
            "planList" -> msg.path("plans").firstOrNull()?.let { send("join", "planId" to it.path("id").asText()) }
                ?: chat.onError(404, "No plan", VirtualBranchException(IOException("No plan")))
            "queued" -> chat.onQueued(msg["position"]?.asInt(), msg["seconds"]?.asDouble())
            "agentReady" -> chat.onAgentReady(msg.path("firstName").asText(), msg.path("lastName").asText())
            "readyToStart" -> chat.onReadyToStart(msg.path("constraints").fields().asSequence()
                .map { android.util.Pair(it.key, it.value.asText()) }.toList())
            "sdp" -> chat.onRemoteSDPReceived(msg.path("sdp").asText())
            "callConnected" -> chat.onConnected()
            "workingStatus" -> chat.onWorkingStatus(msg.path("working").asBoolean())
            "audioUnMuted" -> chat.onAudioUnMuted(msg.path("unmuted").asBoolean())
            "videoUnMuted" -> chat.onVideoUnMuted(msg.path("unmuted").asBoolean())
            "agentOnHold" -> chat.onAgentOnHold()
            "agentOffHold" -> chat.onAgentOffHold()
            "agentMessage" -> chat.onAgentMessage(msg.path("message").asText())
            "agentTypingStarted" -> chat.onAgentTypingStarted()
            "agentTypingEnded" -> chat.onAgentTypingEnded()
            "documentReceived" -> chat.onDocumentReceived(mapper.treeToValue(msg["document"], Document::class.java))
            "documentDeleted" -> chat.onDocumentDeleted(mapper.treeToValue(msg["document"], Document::class.java))
            "snapshotted" -> chat.onSnapshotted()
            "scripter" -> chat.onScripter(mapper.treeToValue(msg["data"], ScripterData::class.java))
            "disconnected" -> chat.onDisconnected()
        }
    }

    /**
     * The session callbacks hear every error first, then the chat callbacks if connect installed
     * any.
     */
    private fun error(code: Int, message: String, throwable: Throwable) {
        callbacks.onError(code, message, throwable)
        chatCallbacks?.onError(code, message, throwable)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // With no HTTP response the code is -1. A null message falls back to the throwable's
        // toString.
        main.post { error(response?.code ?: -1, t.message ?: t.toString(), t) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the peer's close with a normal close (1000), so the closing handshake completes
        // and onClosed follows.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Only the chat hears about closure; Callbacks gets no event for a clean close.
        main.post { chatCallbacks?.onDisconnected() }
    }
}
