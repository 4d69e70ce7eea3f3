/*
 * Runs AuthenticationClient and VirtualBranchClient against a local VirtualBranchServer that knows
 * a single user ID. The tests cover login, direct messages, upload and download, failed logins and
 * audio-chat signalling. A dynamic proxy implements both callback interfaces and queues each
 * call's name and arguments. next() pumps the main looper until the next event arrives and checks
 * its name, so tests assert events in the order the client delivers them.
 */
package hr.telleza.android.virtualbranch

import android.app.Application
import android.os.Looper
import chat.MessageAdapter
import hr.telleza.android.virtualbranch.http.AuthenticationClient
import hr.telleza.android.virtualbranch.ws.chat.AVChatCallbacks
import hr.telleza.android.virtualbranch.ws.chat.AVChatConfiguration
import hr.telleza.android.virtualbranch.ws.virtualbranch.PlanType
import hr.telleza.android.virtualbranch.ws.virtualbranch.VirtualBranchClient
import hr.telleza.android.virtualbranch.ws.virtualbranch.request.types.MessageLocation
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DownloadData
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.LoginData
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.virtualbranch.VirtualBranchServer

// The clients against the virtual-branch stand-in. One server for the class: AuthenticationClient keeps its first
// Retrofit (and so its first base URL) for the whole process.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class VirtualBranchClientTest {

    companion object {
        /**
         * lazy in the companion: the server starts on first use and is shared by every test in the
         * class.
         */
        val server by lazy { VirtualBranchServer(setOf("12345678")) }

        /** Runs the main looper's tasks one at a time until [result] gives a value (at most 10 s). */
        fun <T> awaitMain(result: () -> T?): T? {
            // A 10-second deadline on the wall clock.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                result()?.let { return it }
                val looper = shadowOf(Looper.getMainLooper())
                // Runs a single posted task at a time, so the result is checked after each one;
                // when the looper is idle it sleeps 10 ms to give background threads time to post.
                if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            }
            // A last check after the deadline; null tells the caller that nothing came.
            return result()
        }
    }

    /**
     * A thread-safe queue, so the client's threads can add events while the test thread polls.
     */
    private val events = LinkedBlockingQueue<Pair<String, List<Any?>>>()

    /** Both callback interfaces, recording each call's name and arguments. */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(VirtualBranchClient.Callbacks::class.java, AVChatCallbacks::class.java)) { _, method, args ->
        events.add(method.name to (args?.toList() ?: emptyList())); null
    }

    /** The client's events run on the main looper: runs it until the next event comes. */
    private fun next(name: String): List<Any?> {
        // Fails with the expected event's name when nothing arrives within the deadline.
        val event = awaitMain { events.poll() } ?: throw AssertionError("no $name")
        assertEquals(name, event.first)
        return event.second
    }

    private fun loggedIn(): VirtualBranchClient {
        val auth = AuthenticationClient.getInstance(server.baseUrl())
        // Sensitive parameters are sent encrypted, so the server must accept that form.
        auth.setEncryptSensitiveParameters(true)
        val response = auth.authenticateUserID("12345678", null)
        assertTrue(response.error, response.isSuccess)
        // The websocket endpoint is the server's base URL with ws appended.
        val client = VirtualBranchClient(server.baseUrl() + "ws", callbacks as VirtualBranchClient.Callbacks)
        client.login(response.token)
        // onLoginData's second argument is the LoginData, whose user ID must be the one that
        // logged in.
        assertEquals("12345678", (next("onLoginData")[1] as LoginData).userId)
        return client
    }

    @Test
    fun loginThenTextMessagesAreListedAsSentAndReceived() {
        val client = loggedIn()
        client.sendDirectMessage("Is the branch open on Saturday?")
        val messages = (next("onDirectMessageList")[1] as DirectMessageList).messages
        // The server answers each sent message: the list holds the sent one first, then a received
        // reply quoting its text.
        assertEquals(listOf(MessageLocation.SENT.name, MessageLocation.RECEIVED.name), messages.map { it.sentReceived })
        assertEquals("Is the branch open on Saturday?", messages[0].title)
        assertTrue(messages[1].title!!.contains("Is the branch open on Saturday?"))
        // The chat list shows the sent one with the sent layout (1), the answer with the received one (0).
        val adapter = MessageAdapter(RuntimeEnvironment.getApplication())
        adapter.submitList(messages)
        assertEquals(listOf(1, 0), messages.indices.map { adapter.getItemViewType(it) })
        client.close()
    }

    @Test
    fun chatFileUploadCanBeDownloadedByItsKey() {
        val auth = AuthenticationClient.getInstance(server.baseUrl())
        val pdf = "%PDF-1.4 statement".toByteArray()
        // upload returns a download key, which must fetch back exactly the uploaded bytes.
        val key = auth.upload("attachment", pdf, "statement.pdf", "application/pdf").downloadKey
        assertArrayEquals(pdf, auth.download(DownloadData().apply { param = "attachment"; id = key }))
    }

    @Test
    fun failedLoginGivesTheServersError() {
        // 999 is not among the user IDs the server knows.
        val response = AuthenticationClient.getInstance(server.baseUrl()).authenticateUserID("999", null)
        assertFalse(response.isSuccess)
        assertEquals("Unknown customer", response.error)

        val client = VirtualBranchClient(server.baseUrl() + "ws", callbacks as VirtualBranchClient.Callbacks)
        client.login("not-a-token")
        // Only onError's first two arguments, the code and the message, are checked.
        assertEquals(listOf(401, "Invalid or expired token"), next("onError").take(2))
        client.close()
    }

    @Test
    fun audioChatSignallingReachesTheAgent() {
        val client = loggedIn()
        client.connect(AVChatConfiguration(), callbacks as AVChatCallbacks)
        // onConnected's first argument is the client that connected.
        assertEquals(client, next("onConnected")[0])
        client.requestPlanList(PlanType.AUDIO_CHAT)
        // onQueued's arguments must be exactly 1 and 0.0.
        assertEquals(listOf(1, 0.0), next("onQueued"))
        assertEquals(listOf("Branch", "Agent"), next("onAgentReady"))
        // The constraints come as android.util.Pair entries and are sorted, so their order does
        // not matter.
        val constraints = next("onReadyToStart")[0] as List<*>
        assertEquals(listOf("OfferToReceiveAudio=true", "OfferToReceiveVideo=false"),
            constraints.map { (it as android.util.Pair<*, *>).let { p -> "${p.first}=${p.second}" } }.sorted())
        client.sendLocalSDP("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=setup:actpass\r\n")
        // The offer's setup line is actpass, and the answer the client receives must take the
        // active role.
        assertTrue((next("onRemoteSDPReceived")[0] as String).contains("a=setup:active"))
        // A second onConnected follows the SDP exchange.
        next("onConnected")
        client.close()
    }
}
