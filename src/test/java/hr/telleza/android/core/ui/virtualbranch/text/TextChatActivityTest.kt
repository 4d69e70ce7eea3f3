package hr.telleza.android.core.ui.virtualbranch.text

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.awaitMain
import hr.telleza.android.virtualbranch.VirtualBranchClientTest.Companion.server
import hr.telleza.android.virtualbranch.http.AuthenticationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rs.telleza.android.ae.adriatic.R
import stubs.backend.BackendServer

// The text chat against the virtual-branch stand-in (the server of VirtualBranchClientTest: AuthenticationClient
// keeps its first base URL).
@RunWith(RobolectricTestRunner::class)
class TextChatActivityTest {

    companion object {
        private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        /** The activity [activity] starts (at most 10 s). */
        private fun started(activity: Activity) = awaitMain { shadowOf(activity).nextStartedActivity }!!

        /** Prelogin → Contacts (served by the backend stand-in, the branch at its setting [branch]) → the entry [label]: the screen it starts. */
        fun contactsEntry(label: String, branch: String = server.baseUrl()): Intent = BackendServer.start(0).use { backend ->
            System.setProperty("ae.base.url", backend.baseUrl())
            System.setProperty("service.base.url", backend.baseUrl())
            System.setProperty("virtualbranch.url", branch)
            val prelogin = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN")).setup().get()
            prelogin.findViewById<View>(R.id.optionContacts).performClick()
            val contacts = Robolectric.buildActivity(AECoreUIScreenManagerActivity::class.java, started(prelogin)).setup().get()
            val entry = views(contacts.window.decorView).first { it is TextView && it.text.toString() == label }
            generateSequence(entry) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            started(contacts)
        }
    }

    @Test
    fun contactsTextChatLogsInAndListsTheSentMessagesWithTheAgentsAnswers() {
        val activity = Robolectric.buildActivity(TextChatActivity::class.java, contactsEntry("Text chat")).setup().get()
        val chat = activity.viewBinding
        // the waiting screen stands until the login data comes
        awaitMain { chat.chatLayout.takeIf { it.isShown } }
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.waiting_container))
        val list = chat.messageList.adapter!!
        listOf("Is the branch open on Saturday?", "And on Sunday?").forEachIndexed { i, message ->
            chat.messageText.setText(message)
            chat.sendButton.performClick()
            awaitMain { list.itemCount.takeIf { it == 2 * i + 2 } }
        }
        // each sent (view type 1), then the agent's answer (received, 0)
        assertEquals(listOf(1, 0, 1, 0), (0..3).map { list.getItemViewType(it) })
    }

    @Test
    fun anUnreachableBranchShowsTheErrorAndCloses() {
        // a fresh process: the authentication client takes this (unknown) host; the next test's client takes its own
        val retrofit = AuthenticationClient::class.java.getDeclaredField("client").apply { isAccessible = true }
        retrofit.set(null, null)
        try {
            val activity = Robolectric.buildActivity(TextChatActivity::class.java, contactsEntry("Text chat", "http://virtualbranch.invalid/")).setup().get()
            assertTrue(awaitMain { activity.isFinishing.takeIf { it } } == true)
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("virtualbranch.invalid"))
        } finally {
            retrofit.set(null, null)
        }
    }
}
