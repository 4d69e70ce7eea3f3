/*
 * Drives a WebRTC video call with a branch agent. After login, permissionRequest asks the screen
 * for the camera and microphone, and capturer and the local tracks are assigned from outside this
 * class. startChat connects the chat, and onConnected asks for the video plans. onReadyToStart
 * builds the peer connection, adds the local tracks and sends an offer, and onRemoteSDPReceived
 * applies the agent's answer, whose video track is posted to remoteVideoTrack. endChat and
 * onDisconnected tear the call down and set callEnded.
 */
package hr.telleza.android.core.ui.virtualbranch.video

import android.app.Application
import android.util.Pair
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import common.RemoteSdpObserver
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import hr.telleza.android.virtualbranch.ws.chat.AVChatCallbacks
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import hr.telleza.android.virtualbranch.ws.chat.Document
import hr.telleza.android.virtualbranch.ws.chat.ScripterData
import hr.telleza.android.virtualbranch.ws.virtualbranch.PlanType
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import rtc.OfferSdpObserver
import rtc.PeerObserver
import webrtc.config.RtcConfigFactory

/**
 * A video chat with a branch agent: after login the screen checks the camera and microphone permissions
 * ([permissionRequest]), creates the local tracks ([callStarted]) and [startChat] joins a video plan;
 * the offer with both tracks goes to the branch, its answer makes the agent's video arrive
 * ([remoteVideoTrack]).
 */
class VideoChatViewModel(application: Application) : BaseVirtualBranchViewModel(application), AVChatCallbacks {

    /** Null where WebRTC's native engine cannot be loaded. */
    val factory: PeerConnectionFactory? by lazy {
        // Built on first access, and initialize must run before the factory is built.
        try {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(application)
                .createInitializationOptions())
            PeerConnectionFactory.builder().createPeerConnectionFactory()
        } catch (e: UnsatisfiedLinkError) {
            ErrorLogger.logError(e, "VideoChatViewModel no WebRTC engine")
            null
        }
    }

    /**
     * capturer and both tracks are assigned outside this class; changeCamera, enableMic,
     * onReadyToStart and endChat skip any of them that are still null.
     */
    var capturer: CameraVideoCapturer? = null
    var videoTrack: VideoTrack? = null
    var audioTrack: AudioTrack? = null
    /**
     * Created in onReadyToStart and closed by endChat or onCleared.
     */
    private var peerConnection: PeerConnection? = null

    val permissionRequest: ObservableData<Boolean> = ObservableData()
    val callStarted: ObservableData<Boolean> = ObservableData()
    val remoteVideoTrack: ObservableData<MediaStreamTrack> = ObservableData()
    val callEnded: ObservableData<Boolean> = ObservableData()

    fun setData(data: List<KeyValuePair>?) = parseExtras(data)

    fun authenticateVideoChat() {
        viewModelScope.launch(Dispatchers.IO) {
            authenticate()
        }
    }

    override fun onLoginData(client: VirtualBranchClient, loginData: LoginData) {
        super.onLoginData(client, loginData)
        // The base call stores the client before the screen is asked for permissions, so startChat
        // can connect through it.
        permissionRequest.value = true
    }

    fun startChat() = connect(AVChatConfiguration(audio = true, video = true))

    fun changeCamera() {
        // null passes no handler for the switch's result.
        capturer?.switchCamera(null)
    }

    fun enableMic(enabled: Boolean) {
        audioTrack?.setEnabled(enabled)
    }

    fun onActionClicked() = endChat()

    fun endChat() {
        // The peer connection is closed before the camera stops and the session closes. callEnded
        // is set last, once everything is torn down.
        peerConnection?.close()
        peerConnection = null
        capturer?.stopCapture()
        virtualBranchClient?.close()
        clearState()
        callEnded.value = true
    }

    /** The screen was left without ending the call: the activity's onDestroy stops the camera, this closes the call. */
    override fun onCleared() {
        super.onCleared()
        peerConnection?.close()
    }

    //region AVChatCallbacks
    override fun onConnected(client: VirtualBranchClient?) {
        // Once the chat is connected, the video plans are requested from the branch.
        client?.requestPlanList(PlanType.VIDEO_CHAT)
    }

    override fun onReadyToStart(localSDP: List<Pair<String, String>>?) {
        val rtcConfig = RtcConfigFactory.createRtcConfiguration(listOf(PeerConnection.IceServer("stun:media-relay.example:3478")))
        val constraints = MediaConstraints()
        // Each pair becomes a mandatory constraint, so a pair (key, value) adds
        // MediaConstraints.KeyValuePair(key, value). The same constraints serve both the
        // connection and the offer.
        localSDP?.forEach { constraints.mandatory.add(MediaConstraints.KeyValuePair(it.first, it.second)) }
        // With no factory (no native engine), peerConnection stays null and no offer is sent.
        peerConnection = factory?.createPeerConnection(rtcConfig, constraints, object : PeerObserver() {
            // Only video tracks are passed on, using postValue because WebRTC calls the observer
            // off the main thread.
            override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
                (receiver.track() as? VideoTrack)?.let { remoteVideoTrack.postValue(it) }
            }
        })
        peerConnection?.run {
            // The tracks exist only when a camera could be opened.
            audioTrack?.let { addTrack(it) }
            videoTrack?.let { addTrack(it) }
            // The client is read through the lambda when the offer is ready, not now, so it is the
            // session current at that moment.
            createOffer(OfferSdpObserver(this) { virtualBranchClient }, constraints)
        }
    }

    override fun onRemoteSDPReceived(sdp: String) {
        // The branch's SDP is applied as the answer to the offer sent in onReadyToStart.
        peerConnection?.setRemoteDescription(RemoteSdpObserver(), SessionDescription(SessionDescription.Type.ANSWER, sdp))
    }

    override fun onDisconnected() = endChat()

    /**
     * The agent's first and last names, joined by a space, become the shown name.
     */
    override fun onAgentReady(firstName: String, lastName: String) = agentNameState.setValue("$firstName $lastName")

    /**
     * The no-argument onConnected reports the chat as connected to the screen; the one with a
     * client requests the plans.
     */
    override fun onConnected() = connectedState.setValue(true)

    override fun onError(code: Int, message: String, throwable: Throwable) = ErrorLogger.logError(throwable, message)

    /**
     * These events change nothing on the screen; they are only logged.
     */
    override fun onWorkingStatus(working: Boolean) = ErrorLogger.log("VideoChatViewModel onWorkingStatus $working")
    override fun onVideoUnMuted(unmuted: Boolean) = ErrorLogger.log("VideoChatViewModel onVideoUnMuted")
    override fun onAudioUnMuted(unmuted: Boolean) = ErrorLogger.log("VideoChatViewModel onAudioUnMuted")
    override fun onQueued(position: Int?, seconds: Double?) = ErrorLogger.log("VideoChatViewModel onQueued $position")
    override fun onAgentOnHold() = ErrorLogger.log("VideoChatViewModel onAgentOnHold")
    override fun onAgentOffHold() = ErrorLogger.log("VideoChatViewModel onAgentOffHold")
    override fun onAgentMessage(msg: String) = ErrorLogger.log("VideoChatViewModel onAgentMessage")
    override fun onAgentTypingStarted() = ErrorLogger.log("VideoChatViewModel onAgentTypingStarted")
    override fun onAgentTypingEnded() = ErrorLogger.log("VideoChatViewModel onAgentTypingEnded")
    override fun onDocumentReceived(document: Document) = ErrorLogger.log("VideoChatViewModel onDocumentReceived")
    override fun onDocumentDeleted(document: Document) = ErrorLogger.log("VideoChatViewModel onDocumentDeleted")
    override fun onSnapshotted() = ErrorLogger.log("VideoChatViewModel onSnapshotted")
    override fun onScripter(scripterData: ScripterData) = ErrorLogger.log("VideoChatViewModel onScripter")
    //endregion
}
