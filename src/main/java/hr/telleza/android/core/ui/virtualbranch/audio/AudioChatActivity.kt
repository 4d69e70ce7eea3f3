/*
 * Screen for an audio call. It wires the speaker and mute switches to the view model, parses the
 * intent extras and starts authentication. When loggedInState fires, it checks the RECORD_AUDIO
 * permission: if the permission is missing it requests it, and a grant starts authentication
 * again; otherwise it builds the local audio track and connects. The view model decides when the
 * screen closes: back presses are forwarded to it, and closedState finishes the screen.
 */
package hr.telleza.android.core.ui.virtualbranch.audio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import common.BaseActivity
import databinding.ActivityAudioChatBinding
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

class AudioChatActivity : BaseActivity<ActivityAudioChatBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Only a grant restarts authentication; a denial leaves the screen open with no call started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.authenticateAudioChat()
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_audio_chat
    override val viewModel: AudioChatViewModel by viewModel()

    override fun initView(state: Bundle?) {
        // Switch changes go to the view model, which echoes them through speakerState and
        // mutedState back to the same switches below.
        binding.speakerSwitch.setListener { speakerON ->
            viewModel.setSpeakerOn(speakerON)
        }

        binding.muteSwitch.setListener { isMuted ->
            viewModel.setMuted(isMuted)
        }

        with(viewModel) {
            loggedInState.observe(this@AudioChatActivity) {
                // The call can only start once the microphone permission is granted
                if (ContextCompat.checkSelfPermission(
                        this@AudioChatActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    // Connecting is skipped here, so the call starts only on a later loggedInState
                    // event.
                    return@observe
                }

                // The track is built before connect because the view model's onReadyToStart adds
                // audioTrack to the new peer connection.
                createLocalAudioTrack()
                connect(AVChatConfiguration())
            }

            agentNameState.observe(this@AudioChatActivity) { args ->
                binding.agentName.text = args
            }

            closedState.observe(this@AudioChatActivity) {
                closeActivity()
            }

            speakerState.observe(this@AudioChatActivity) {
                binding.speakerSwitch.setChecked(it)
            }
            mutedState.observe(this@AudioChatActivity) {
                binding.muteSwitch.setChecked(it)
            }

            parseExtras(intent.getParcelableArrayListExtra("EXTRA_DATA"))
            authenticateAudioChat()
        }

        // Back does not finish the screen directly: the view model closes the call, and its
        // closedState observer then calls closeActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.closeActivityClicked()
            }
        })
    }
}
