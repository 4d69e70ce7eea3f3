package hr.telleza.android.core.ui.virtualbranch.audio

import android.app.Application
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.awaitMain
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.server
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import hr.telleza.services.ae.core.android.model.KeyValuePair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The audio call screen's view model against the virtual-branch stand-in (the server of VirtualBranchClientTest:
// AuthenticationClient keeps its first base URL). WebRTC's engine cannot load here, so the call stops at the agent.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AudioChatViewModelTest {

    private fun viewModel(userId: String) = AudioChatViewModel(RuntimeEnvironment.getApplication()).apply {
        parseExtras(listOf(KeyValuePair(BaseVirtualBranchViewModel.KEY_URL, server.baseUrl()),
            KeyValuePair(BaseVirtualBranchViewModel.KEY_USER_ID, userId)))
    }

    @Test
    fun loginThenTheCallReachesTheAgentAndTurnsTheSpeakerOn() {
        val viewModel = viewModel("12345678")
        viewModel.authenticateAudioChat()
        assertEquals(true, awaitMain { viewModel.loggedInState.value })
        viewModel.connect(AVChatConfiguration())
        assertEquals("Branch Agent", awaitMain { viewModel.agentNameState.value })
        assertEquals(true, viewModel.speakerState.value)
        viewModel.closeActivityClicked()
        assertEquals(true, viewModel.closedState.value)
    }

    @Test
    fun failedLoginGivesTheBranchsError() {
        val viewModel = viewModel("999")
        viewModel.authenticateAudioChat()
        assertEquals("Unknown customer", awaitMain { viewModel.errorState.value })
        assertEquals(null, viewModel.loggedInState.value)
    }
}
