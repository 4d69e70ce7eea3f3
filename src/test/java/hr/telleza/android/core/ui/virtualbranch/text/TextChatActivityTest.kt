package hr.telleza.android.core.ui.virtualbranch.text

import android.content.Intent
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.awaitMain
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.server
import hr.telleza.services.ae.core.android.model.KeyValuePair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rs.telleza.android.ae.adriatic.R

// The text chat against the virtual-branch stand-in (the server of VirtualBranchClientTest: AuthenticationClient
// keeps its first base URL).
@RunWith(RobolectricTestRunner::class)
class TextChatActivityTest {

    @Test
    fun waitsForTheLoginThenListsTheSentMessageAndTheAgentsAnswer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TextChatActivity::class.java).putParcelableArrayListExtra(
            "EXTRA_DATA", arrayListOf(KeyValuePair("url", server.baseUrl()), KeyValuePair("userId", "12345678")))
        val activity = Robolectric.buildActivity(TextChatActivity::class.java, intent).setup().get()
        val chat = activity.viewBinding
        // the waiting screen stands until the login data comes
        awaitMain { chat.chatLayout.takeIf { it.isShown } }
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.waiting_container))
        chat.messageText.setText("Is the branch open on Saturday?")
        chat.sendButton.performClick()
        val list = chat.messageList.adapter!!
        awaitMain { list.itemCount.takeIf { it == 2 } }
        // sent (view type 1), then the agent's answer (received, 0)
        assertEquals(listOf(1, 0), (0..1).map { list.getItemViewType(it) })
    }
}
