package rtc

import logging.ErrorLogger
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** Observes the creation of the local offer; a chat that sends the offer overrides [onCreateSuccess]. */
open class OfferSdpObserver : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) = ErrorLogger.log("OfferSdpObserver onCreateSuccess")
    override fun onSetSuccess() = ErrorLogger.log("OfferSdpObserver onSetSuccess")
    override fun onCreateFailure(error: String?) = ErrorLogger.log("OfferSdpObserver onCreateFailure $error")
    override fun onSetFailure(error: String?) = ErrorLogger.log("OfferSdpObserver onSetFailure $error")
}
