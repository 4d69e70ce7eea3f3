/*
 * Reports every callback of setting the remote session description to ErrorLogger. No callback
 * changes any state, so a failure is only recorded with its error text.
 */
package common

import logging.ErrorLogger
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** Observes setting the remote (answer) description on the peer connection. */
class RemoteSdpObserver : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) = ErrorLogger.log("RemoteSdpObserver onCreateSuccess")
    override fun onSetSuccess() = ErrorLogger.log("RemoteSdpObserver onSetSuccess")
    override fun onCreateFailure(error: String?) = ErrorLogger.log("RemoteSdpObserver onCreateFailure $error")
    override fun onSetFailure(error: String?) = ErrorLogger.log("RemoteSdpObserver onSetFailure $error")
}
