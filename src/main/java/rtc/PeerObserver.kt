/*
 * Implements every PeerConnection.Observer callback as a single log call through ErrorLogger,
 * tagged with the class and callback name. State and receiving changes log their value, while
 * candidates, streams and channels are logged without their content.
 */
package rtc

import logging.ErrorLogger
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

/** Logs the peer connection's events; a chat that needs one of them overrides it. */
open class PeerObserver : PeerConnection.Observer {
    override fun onSignalingChange(state: PeerConnection.SignalingState) = ErrorLogger.log("PeerObserver onSignalingChange $state")
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) = ErrorLogger.log("PeerObserver onIceConnectionChange $state")
    override fun onIceConnectionReceivingChange(receiving: Boolean) = ErrorLogger.log("PeerObserver onIceConnectionReceivingChange $receiving")
    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) = ErrorLogger.log("PeerObserver onIceGatheringChange $state")
    /**
     * Only logs: nothing here passes the candidate to the remote side, so a chat that sends
     * candidates must override this.
     */
    override fun onIceCandidate(candidate: IceCandidate) = ErrorLogger.log("PeerObserver onIceCandidate")
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) = ErrorLogger.log("PeerObserver onIceCandidatesRemoved")
    /**
     * The stream is neither kept nor attached to a view here.
     */
    override fun onAddStream(stream: MediaStream) = ErrorLogger.log("PeerObserver onAddStream")
    override fun onRemoveStream(stream: MediaStream) = ErrorLogger.log("PeerObserver onRemoveStream")
    override fun onDataChannel(channel: DataChannel) = ErrorLogger.log("PeerObserver onDataChannel")
    override fun onRenegotiationNeeded() = ErrorLogger.log("PeerObserver onRenegotiationNeeded")
}
