/*
 * Tests the audio call against the virtual-branch server shared with VirtualBranchClientTest. The
 * first test opens the call through the Contacts entry and waits for the agent's name. It then
 * uses reflection to replace the view model's private audioTrack and audioSource fields with
 * objects that record their calls, so muting and teardown can be observed. The second test logs in
 * with an unknown user ID and expects the error text with no login state set.
 */
package hr.telleza.android.core.ui.virtualbranch.audio

import android.Manifest
import android.media.AudioManager
import hr.telleza.android.core.ui.virtualbranch.text.TextChatActivityTest.Companion.contactsEntry
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.awaitMain
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.server
import hr.telleza.services.ae.core.android.model.KeyValuePair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.webrtc.AudioSource
import org.webrtc.AudioTrack

// The audio call against the virtual-branch stand-in (the server of VirtualBranchClientTest: AuthenticationClient
// keeps its first base URL). WebRTC's engine cannot load here, so the call stops at the agent, as the video call does.
@RunWith(RobolectricTestRunner::class)
class AudioChatViewModelTest {

    /**
     * Configures a bare view model with the shared server's URL and the given user ID, through the
     * key list that parseExtras reads.
     */
    private fun viewModel(userId: String) = AudioChatViewModel(RuntimeEnvironment.getApplication()).apply {
        parseExtras(listOf(KeyValuePair(BaseVirtualBranchViewModel.KEY_URL, server.baseUrl()),
            KeyValuePair(BaseVirtualBranchViewModel.KEY_USER_ID, userId)))
    }

    @Test
    fun contactsAudioCallReachesTheAgentOnTheSpeakerMutesAndReleasesItsAudioWhenLeft() {
        // The microphone permission is granted before the activity is built and set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(AudioChatActivity::class.java, contactsEntry("Audio call")).setup()
        val activity = controller.get()
        // takeIf turns an empty name into null, so awaitMain keeps waiting until the agent's name
        // has been filled in.
        assertEquals("Branch Agent", awaitMain { activity.binding.agentName.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(true, activity.viewModel.speakerState.value)
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)

        // WebRTC's engine cannot load here: the call's microphone track and source are stand-ins that record their calls.
        val released = mutableListOf<String>()
        // setEnabled stores the state the mute switch sets, and dispose appends to released, so
        // both the mute state and the release order can be checked.
        val track = object : AudioTrack(1L) {
            var enabled = true
            override fun setEnabled(enable: Boolean): Boolean { enabled = enable; return true }
            override fun dispose() { released += "track" }
        }
        fun field(name: String) = AudioChatViewModel::class.java.getDeclaredField(name).apply { isAccessible = true }
        // The fields are set after setup, so they replace whatever the view model had stored
        // there.
        field("audioTrack").set(activity.viewModel, track)
        field("audioSource").set(activity.viewModel, object : AudioSource(1L) { override fun dispose() { released += "source" } })
        // The first click disables the track and the second enables it again.
        activity.binding.muteSwitch.performClick()
        assertEquals(false, track.enabled)
        activity.binding.muteSwitch.performClick()
        assertEquals(true, track.enabled)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // Pausing, stopping and destroying drives the teardown. The track must be disposed before
        // the source, and the audio mode and speakerphone must be reset.
        controller.pause().stop().destroy()
        assertEquals(listOf("track", "source"), released)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertEquals(false, audio.isSpeakerphoneOn)
    }

    @Test
    fun failedLoginGivesTheBranchsError() {
        // 999 is a user ID the server answers with Unknown customer.
        val viewModel = viewModel("999")
        viewModel.authenticateAudioChat()
        assertEquals("Unknown customer", awaitMain { viewModel.errorState.value })
        // A failed login leaves loggedInState unset.
        assertEquals(null, viewModel.loggedInState.value)
    }
}
