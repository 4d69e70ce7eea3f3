/*
 * Builds the WebRTC peer-connection configuration for the given ICE servers, fixing its bundle,
 * gathering, transport and TCP candidate policies.
 */
package webrtc.config

import org.webrtc.PeerConnection

@Suppress("DEPRECATION")
object RtcConfigFactory {

    fun createRtcConfiguration(iceServers: List<PeerConnection.IceServer>) : PeerConnection.RTCConfiguration {
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
            // RELAY limits ICE to relayed candidates, so a connection needs a TURN server among
            // iceServers.
            iceTransportsType = PeerConnection.IceTransportsType.RELAY
            tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
        }

        return rtcConfig
    }
}
