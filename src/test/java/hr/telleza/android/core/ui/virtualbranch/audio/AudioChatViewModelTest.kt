package hr.telleza.android.core.ui.virtualbranch.audio

import android.Manifest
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

// The audio call against the virtual-branch stand-in (the server of VirtualBranchClientTest: AuthenticationClient
// keeps its first base URL). WebRTC's engine cannot load here, so the call stops at the agent, as the video call does.
@RunWith(RobolectricTestRunner::class)
class AudioChatViewModelTest {

    private fun viewModel(userId: String) = AudioChatViewModel(RuntimeEnvironment.getApplication()).apply {
        parseExtras(listOf(KeyValuePair(BaseVirtualBranchViewModel.KEY_URL, server.baseUrl()),
            KeyValuePair(BaseVirtualBranchViewModel.KEY_USER_ID, userId)))
    }

    @Test
    fun contactsAudioCallLogsInThenReachesTheAgentAndTurnsTheSpeakerOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(AudioChatActivity::class.java, contactsEntry("Audio call")).setup().get()
        assertEquals("Branch Agent", awaitMain { activity.binding.agentName.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(true, activity.viewModel.speakerState.value)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLoginGivesTheBranchsError() {
        val viewModel = viewModel("999")
        viewModel.authenticateAudioChat()
        assertEquals("Unknown customer", awaitMain { viewModel.errorState.value })
        assertEquals(null, viewModel.loggedInState.value)
    }
}
