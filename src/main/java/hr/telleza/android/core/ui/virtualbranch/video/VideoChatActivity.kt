/*
 * Runs a two-way WebRTC video call. It asks for microphone and camera permission, builds local
 * audio and video tracks from the view model's factory, and renders the local camera and the
 * remote stream in two views that share one EGL context. Control flows through view model
 * LiveData: permissionRequest leads to callStarted, which sets up capture, while remoteVideoTrack
 * feeds the remote view and callEnded drives closing. The capturer and tracks are stored in the
 * view model, while the EGL base and texture helper are held here and released in onDestroy.
 */
package hr.telleza.android.core.ui.virtualbranch.video

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ba.permissionResultCallback
import fc.BaseVirtualBranchActivity
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import app.binding.VideoChatBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack
import logging.ErrorLogger
import rs.telleza.android.ae.adriatic.R

class VideoChatActivity : BaseVirtualBranchActivity<VideoChatBindingBase>(), CameraVideoCapturer.CameraSwitchHandler {

    private val viewModel: VideoChatViewModel by viewModel()

    /**
     * Held so that it can be released in onDestroy after the renderers that were initialised with
     * its context.
     */
    private var rootEglBase: EglBase? = null

    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * Registered as a field so that the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions(), permissionResultCallback(this))

    override fun getBaseViewModel(): ViewModel = viewModel

    override val layoutId: Int
        get() = R.layout.activity_video_chat

    override fun init(savedInstanceState: Bundle?) {

        viewBinding.cameraButton.setListener {
            viewModel.changeCamera()
        }
        viewBinding.microphoneButton.setListener {
            viewModel.enableMic(!it)
        }

        viewModel.setData(intent.getParcelableArrayListExtra("EXTRA_DATA"))
        viewModel.permissionRequest.observe(this, Observer {
            // The call only starts once both permissions are held. Otherwise the system prompt is
            // shown and its result goes to the registered callback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                viewModel.callStarted.value = true
                val configuration = AVChatConfiguration()
                viewModel.startChat()
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
            }
        })
        // Runs on each value that callStarted emits. Any earlier capturer is stopped and disposed
        // first, so a new one never runs alongside it.
        viewModel.callStarted.observe(this, Observer {
            viewModel.capturer?.let {
                it.stopCapture()
                it.dispose()
            }
            viewModel.capturer = createCapturerFor(this)
            val videoCapturer = viewModel.capturer
            val factory = viewModel.factory
            // Without a camera capturer or a factory, no tracks or renderers are set up.
            if (videoCapturer != null && factory != null) {
                val videoSource = factory.createVideoSource(false)
                viewModel.videoTrack = factory.createVideoTrack("VideoTrack", videoSource)

                val audioSource = factory.createAudioSource(MediaConstraints())
                viewModel.audioTrack = factory.createAudioTrack("AudioTrack", audioSource)

                val rootEglBase = EglBase.create()
                rootEglBase?:return@Observer
                this.rootEglBase = rootEglBase

                // Both renderers and the texture helper below use the EGL context created above.
                viewBinding.remoteRenderer.init(rootEglBase.eglBaseContext, null)
                viewBinding.localRenderer.init(rootEglBase.eglBaseContext, null)
                viewBinding.localRenderer.setMirror(true)

                val helper = SurfaceTextureHelper.create(
                        "CaptureThread", rootEglBase.eglBaseContext)
                surfaceTextureHelper = helper
                videoCapturer.initialize(helper,
                    this, videoSource.capturerObserver)
                // Requests 600 by 480 at 30 frames per second. Frames reach the local renderer
                // through the track sink added next.
                videoCapturer.startCapture(600, 480, 30)
                viewModel.videoTrack?.addSink(viewBinding.localRenderer)

                viewBinding.localRenderer.setZOrderMediaOverlay(true)
                viewBinding.remoteRenderer.setZOrderMediaOverlay(true)
            }
        })

        viewModel.remoteVideoTrack.observe(this, Observer {
            ErrorLogger.logDebug("VIDEO addRemoteVideoSinkObserver")
            (it as VideoTrack).addSink(viewBinding.remoteRenderer)
        })
        viewModel.callEnded.observe(this, finishCallObserver())
        // Called only after every observer is attached.
        viewModel.authenticateVideoChat()

        // A back press ends the chat through the view model instead of closing the activity
        // directly.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.endChat()
        }
    }

    /**
     * Teardown stops the camera, detaches both sinks and releases the renderers. It then disposes
     * the texture helper and finally releases the EGL base they were created with, all before the
     * superclass call.
     */
    override fun onDestroy() {
        viewModel.capturer?.let {
            it.stopCapture()
            it.dispose()
        }
        viewModel.capturer = null
        viewModel.videoTrack?.removeSink(viewBinding.localRenderer)
        (viewModel.remoteVideoTrack.value as? VideoTrack)?.removeSink(viewBinding.remoteRenderer)
        viewBinding.localRenderer.release()
        viewBinding.remoteRenderer.release()
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        rootEglBase?.release()
        rootEglBase = null
        super.onDestroy()
    }

    companion object {

        /**
         * The activity argument is not used; the default capturer is returned.
         */
        fun createCapturerFor(videoChatActivity: VideoChatActivity): CameraVideoCapturer? {
            return createDefaultCapturer()
        }

        /**
         * Uses the Camera1 API with capture to texture disabled.
         */
        fun createDefaultCapturer(): CameraVideoCapturer? = findCameraCapturer(Camera1Enumerator(false))

        // Prefers a front-facing camera, falls back to any other camera
        private fun findCameraCapturer(enumerator: CameraEnumerator): CameraVideoCapturer? {
            // Makes two passes, front-facing names first and then the rest, and skips a camera
            // whose capturer cannot be created. With devices back and front, the first pass
            // returns front. If front fails, the second pass returns back. With no usable device,
            // the result is null.
            val deviceNames = enumerator.deviceNames
            deviceNames.forEach {
                if (enumerator.isFrontFacing(it)) {
                    val capturer = enumerator.createCapturer(it, null)
                    if (capturer != null) {
                        return capturer
                    }
                }
            }
            deviceNames.forEach {
                if (!enumerator.isFrontFacing(it)) {
                    val capturer = enumerator.createCapturer(it, null)
                    if (capturer != null) {
                        return capturer
                    }
                }
            }
            return null
        }
    }
}
