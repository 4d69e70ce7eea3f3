package rtc

import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import logging.ErrorLogger
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** Observes the creation of the local offer: sets it as [peer]'s local description and sends it to the branch through [client]. */
open class OfferSdpObserver(private val peer: PeerConnection, private val client: () -> VirtualBranchClient?) : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) {
        peer.setLocalDescription(this, description)
        client()?.sendLocalSDP(description.description)
    }
    override fun onSetSuccess() = ErrorLogger.log("OfferSdpObserver onSetSuccess")
    override fun onCreateFailure(error: String?) = ErrorLogger.log("OfferSdpObserver onCreateFailure $error")
    override fun onSetFailure(error: String?) = ErrorLogger.log("OfferSdpObserver onSetFailure $error")
}
