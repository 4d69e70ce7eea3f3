/*
 * Runs the audio side of a call. Authentication runs on an IO coroutine, and onLoginData marks
 * loggedInState for the activity. The WebRTC audio track comes from a lazily created factory that
 * uses a mono, voice-communication audio device module. onReadyToStart creates the peer
 * connection, adds that track and creates an offer, and onRemoteSDPReceived applies the answer.
 * Speaker and mute changes go to the AudioManager and the track and are echoed in state for the
 * activity. onDisconnected tears down the connection and client and sets closedState, while
 * onCleared releases the native objects and resets the audio mode.
 */
package hr.telleza.android.core.ui.virtualbranch.audio

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.util.Pair
import androidx.lifecycle.viewModelScope
import common.RemoteSdpObserver
import webrtc.config.RtcConfigFactory
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import hr.telleza.android.virtualbranch.ws.chat.AVChatCallbacks
import hr.telleza.android.virtualbranch.ws.chat.Document
import hr.telleza.android.virtualbranch.ws.chat.ScripterData
import hr.telleza.android.virtualbranch.ws.virtualbranch.PlanType
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ObservableData
import logging.ErrorLogger
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceServer
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule
import rtc.OfferSdpObserver
import rtc.PeerObserver

class AudioChatViewModel(application: Application) : BaseVirtualBranchViewModel(application),
    AVChatCallbacks {

    /**
     * Mono input and output from the voice-communication source; lazy, so it is built only when
     * the factory is first created.
     */
    private val audioDeviceModule: JavaAudioDeviceModule by lazy {
        JavaAudioDeviceModule.builder(application)
            .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            .setUseStereoInput(false)
            .setUseStereoOutput(false)
            .createAudioDeviceModule()
    }

    /**
     * Lazy so that PeerConnectionFactory.initialize runs once, before the first builder call, and
     * the factory uses the call-tuned audio device module. Null where WebRTC's native engine cannot be loaded.
     */
    private val peerConnectionFactory: PeerConnectionFactory? by lazy {
        try {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(application)
                    .setEnableInternalTracer(false)
                    .createInitializationOptions()
            )

            PeerConnectionFactory.builder()
                .setAudioDeviceModule(audioDeviceModule)
                .createPeerConnectionFactory()
        } catch (e: UnsatisfiedLinkError) {
            // The error is logged and the factory stays null; every use below goes through ?., so
            // no source, track or connection is created and those calls do nothing.
            ErrorLogger.logError(e, "AudioChatViewModel no WebRTC engine")
            null
        }
    }

    /**
     * Created in onReadyToStart and set to null in closeConnection.
     */
    private var peerConnection: PeerConnection? = null
    /**
     * Set by createLocalAudioTrack; onCleared uses its presence to decide whether the factory
     * needs disposing.
     */
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null

    /**
     * Set to true by onLoginData; the activity reacts by checking the permission and starting the
     * call.
     */
    val loggedInState: ObservableData<Boolean> = ObservableData()
    /**
     * Null until setSpeakerOn first succeeds; onCleared relies on that to know whether the audio
     * mode was changed.
     */
    val speakerState: ObservableData<Boolean> = ObservableData()
    val mutedState: ObservableData<Boolean> = ObservableData()

    /**
     * Each call also requests voice-call audio focus and switches to communication mode; if the
     * service is not an AudioManager, nothing changes, speakerState included.
     */
    fun setSpeakerOn(speakerOn:Boolean) {
        (appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            @Suppress("DEPRECATION")
            requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN)
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = speakerOn
            speakerState.value = speakerOn
        }
    }

    /**
     * The local track is disabled rather than removed, so the connection stays up; with no track
     * yet, only the state changes.
     */
    fun setMuted(muted: Boolean) {
        audioTrack?.setEnabled(!muted)
        mutedState.value = muted
    }

    fun authenticateAudioChat() {
        // Runs on the IO dispatcher so authenticate does not block the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            authenticate()
        }
    }

    override fun onLoginData(client: VirtualBranchClient, loginData: LoginData) {
        super.onLoginData(client, loginData)
        loggedInState.value = true
    }

    /**
     * The peer connection is closed, released and dropped first, then the client, then state is cleared.
     * closedState is set last, since it makes the activity close.
     */
    private fun closeConnection() {
        peerConnection?.close()
        peerConnection?.dispose()
        peerConnection = null
        virtualBranchClient?.close()
        clearState()
        closedState.value = true
    }

    /** The screen is gone (after the call closed, or left by back): the call's audio is released and the audio mode reset. */
    override fun onCleared() {
        super.onCleared()
        // After closeConnection this is already null, so the connection is not disposed twice.
        peerConnection?.dispose()
        audioTrack?.dispose()
        // audioSource is set only once the factory, and with it the audio device module, was built.
        audioSource?.let {
            it.dispose()
            peerConnectionFactory?.run {
                // The factory is disposed before the audio device module it was built with is
                // released.
                dispose()
                audioDeviceModule.release()
            }
        }
        // A non-null speakerState shows that setSpeakerOn changed focus and mode, so only then are
        // they restored.
        if (speakerState.value != null) {
            (appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
                @Suppress("DEPRECATION")
                abandonAudioFocus(null)
                mode = AudioManager.MODE_NORMAL
                isSpeakerphoneOn = false
            }
        }
    }

    /**
     * Each pair becomes a mandatory key/value entry, e.g. [("OfferToReceiveAudio", "true")] gives
     * one mandatory constraint; null gives empty constraints.
     */
    private fun createMediaConstraints(strings: List<Pair<String, String>>?): MediaConstraints {
        val mediaConstraints = MediaConstraints()
        if (strings != null) {
            strings.forEach { pair ->
                mediaConstraints.mandatory.add(
                    MediaConstraints.KeyValuePair(
                        pair.first, pair.second
                    )
                )
            }
        }
        return mediaConstraints
    }

    fun createLocalAudioTrack() {
        // With a null factory both source and track stay null.
        audioSource = peerConnectionFactory?.createAudioSource(
            MediaConstraints()
        )
        audioTrack = peerConnectionFactory?.createAudioTrack(
            "AudioTrack",
            audioSource
        )
    }

    //region AVChatCallbacks
    override fun onVideoUnMuted(unmuted: Boolean) {
        ErrorLogger.log("AudioChatViewModel onVideoUnMuted")
    }

    override fun onConnected() {
        ErrorLogger.log("AudioChatViewModel onConnected ChatCallbacks")
    }

    override fun onDisconnected() {
        // A disconnect from the chat side ends the call and, through closedState, closes the
        // screen.
        closeConnection()
    }

    override fun onWorkingStatus(working: Boolean) {
        ErrorLogger.log("AudioChatViewModel onWorkingStatus")
        // Only a false working status is acted on, setting connectedState to true.
        if (!working) {
            connectedState.postValue(true)
        }
    }

    override fun onAudioUnMuted(unmuted: Boolean) {
        ErrorLogger.log("AudioChatViewModel onAudioUnMuted")
    }

    override fun onAgentReady(firstName: String, lastName: String) {
        ErrorLogger.log("AudioChatViewModel onAgentReady")
        // First and last name are joined with a space, e.g. "A" and "B" give "A B".
        agentNameState.setValue("$firstName $lastName")
        // The speaker is turned on as soon as the agent is ready, which also puts audio into
        // communication mode.
        setSpeakerOn(true)
    }

    override fun onAgentOnHold() {
        ErrorLogger.log("AudioChatViewModel onAgentOnHold")
    }

    override fun onAgentOffHold() {
        ErrorLogger.log("AudioChatViewModel onAgentOffHold")
    }

    override fun onAgentMessage(msg: String) {
        ErrorLogger.log("AudioChatViewModel onAgentMessage")
    }

    override fun onAgentTypingStarted() {
        ErrorLogger.log("AudioChatViewModel onAgentTypingStarted")
    }

    override fun onAgentTypingEnded() {
        ErrorLogger.log("AudioChatViewModel onAgentTypingEnded")
    }

    override fun onDocumentReceived(document: Document) {
        ErrorLogger.log("AudioChatViewModel onDocumentReceived")
    }

    override fun onDocumentDeleted(document: Document) {
        ErrorLogger.log("AudioChatViewModel onDocumentDeleted")
    }

    override fun onQueued(position: Int?, seconds: Double?) {
        ErrorLogger.log("AudioChatViewModel onQueued")
    }

    override fun onSnapshotted() {
        ErrorLogger.log("AudioChatViewModel onSnapshotted")
    }

    override fun onScripter(scripterData: ScripterData) {
        ErrorLogger.log("AudioChatViewModel onScripter")
    }

    override fun onReadyToStart(localSDP: List<Pair<String, String>>?) {
        ErrorLogger.log("AudioChatViewModel onReadyToStart")
        // A single STUN server is configured, with no other ICE servers.
        val iceServers = mutableListOf<IceServer>()
        iceServers.add(IceServer("stun:media-relay.example:3478"))

        val rtcConfig = RtcConfigFactory.createRtcConfiguration(iceServers)
        // A pool size of 0 means no ICE candidates are gathered ahead of the offer.
        rtcConfig.iceCandidatePoolSize = 0

        // The same constraints from localSDP are used both to create the connection and for the
        // offer.
        val mediaConstraints = createMediaConstraints(localSDP)
        peerConnection = peerConnectionFactory?.createPeerConnection(
            rtcConfig, mediaConstraints, PeerObserver()
        )

        peerConnection?.run {
            // The track is added before createOffer so the offer carries it; the offer observer
            // gets the client through a lambda rather than the client itself.
            addTrack(audioTrack)
            createOffer(OfferSdpObserver(this) { virtualBranchClient }, mediaConstraints)
        }
    }

    override fun onRemoteSDPReceived(sdp: String) {
        ErrorLogger.log("AudioChatViewModel onRemoteSDPReceived")
        // The remote SDP is always treated as the ANSWER to the offer made in onReadyToStart; with
        // no peer connection it is dropped.
        SessionDescription(SessionDescription.Type.ANSWER, sdp).run {
            peerConnection?.setRemoteDescription(RemoteSdpObserver(), this)
        }
    }

    override fun onError(code: Int, message: String, throwable: Throwable) {
        // Errors are only logged; the call is not closed here.
        ErrorLogger.log("AudioChatViewModel onError")
    }

    override fun onConnected(client: VirtualBranchClient?) {
        ErrorLogger.log("AudioChatViewModel onConnected")
        // Once connected, the client is asked for the AUDIO_CHAT plan list; a null client skips
        // the request.
        client?.requestPlanList(PlanType.AUDIO_CHAT)
    }
    //endregion
}
