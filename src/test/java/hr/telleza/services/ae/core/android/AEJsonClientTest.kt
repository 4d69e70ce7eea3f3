/*
 * Builds ModelParser clients against a local BackendServer and checks the decoding of responses
 * into AE model types: screen managers, nested groups, decorator actions and multi-actions. It
 * also checks that requests go out in the envelope the server reads and that each kind of failure
 * ends as an SMAPClientException with its own code. A last test checks that a promo message of an
 * unknown type is skipped whole. Each test gets a fresh server, which is closed after it.
 */
package hr.telleza.services.ae.core.android

import app.parsing.ModelParser
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientHttpException
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionMultiActions
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LogicValue
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import hr.telleza.services.ae.core.ui.android.model.ActionSnackbar
import com.fasterxml.jackson.core.JsonToken
import hr.telleza.services.ae.core.ui.android.model.PromoMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The AE JSON client (ModelParser + ActionDeserializers) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AEJsonClientTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @After
    fun stopBackend() = backend.close()

    /** The client for one gateway method, as the app's client module builds it (here for the base URL of the stand-in). */
    private fun client(method: String, service: String = "BankService") =
        ModelParser(OkHttpClient(), null, Request.Builder().url("${backend.baseUrl()}/mobilesme//$service/$method"))

    @Test
    fun screenManagerAndActionFromTheBackend() {
        val manager = client("getScreenManager").getScreenManager("home", listOf(KeyValuePair("user", "Ana")))

        val screen = manager.screens!!.single() as AEScreenBase
        assertEquals("home", screen.tag)
        val root = screen.element as AEGroupVertical
        assertEquals("root", root.key)
        // Destructuring reads only the first two elements of the root group.
        val (amount, decorator) = root.elements!!
        assertEquals("amount", (amount as AEInteractive).key)
        decorator as AEDecoratorAction
        assertEquals("balance", (decorator.child as AEInteractive).key)
        val navigate = decorator.action as ActionNavigate
        assertEquals("accounts/list", navigate.tag)
        assertEquals("Accounts", navigate.target) // JSON "title" fills target
        assertEquals("1", navigate.parameters!!.single { it.key == "account" }.value)
        assertTrue(screen.action is ActionBack)
        assertEquals("Ana", manager.pairs!!.single { it.key == "user" }.value)
        assertTrue(manager.animated)
        // the request went out in the envelope the stand-in reads
        val call = backend.calls().last()
        assertEquals("getScreenManager", call.method())
        // The key-value pair passed in is sent as the first entry of the request's data array.
        assertEquals("Ana", call.params().path("data")[0].path("value").asText())
        // the searchable list (a parallax screen's body): its search data, and its suggestion's visibility logic
        val list = (client("getScreenManager").getScreenManager("accounts/list", null).screens!!.single() as AEScreenParallax).body as AEList
        // The suggestion's logicBefore must be decoded as a LogicValue.
        assertTrue(list.searchData!!.suggestions!!.single().logicBefore is LogicValue)

        // The actions must be decoded in order: navigation, back, then the snackbar.
        val action = client("getActionProtected").getActionProtected("accounts/open", null) as ActionMultiActions
        assertEquals("accounts/details", (action.actions[0] as ActionNavigate).tag)
        assertTrue(action.actions[1] is ActionBack)
        val snackbar = action.actions[2] as ActionSnackbar
        assertEquals("Account opened", snackbar.message.value)
        assertEquals("Done", snackbar.label)
    }

    @Test
    fun failuresEndInTheClientsOwnErrors() {
        // a screen whose first field is not "data#type"
        expectClientError(1001) { client("getScreenManager").getScreenManager("broken", null) }
        // the server's own error (HTTP 555) carries its code
        expectClientError(1004) { client("getScreenManagerPublic").getScreenManagerPublic("nothing/here", null) }
        // another HTTP status
        val e = expectClientError(404) { client("getAction", "NoSuchService").getAction("home", null) }
        // HTTP statuses other than the server's own error code come as the SMAPClientHttpException
        // subclass.
        assertTrue(e is SMAPClientHttpException)
        // nobody listening
        val closed = BackendServer.start(0).use { it.baseUrl() }
        expectClientError(1002) {
            ModelParser(OkHttpClient(), null, Request.Builder().url("$closed/mobilesme//BankService/getAction"))
                .getAction("home", null)
        }
    }

    /** A promo message of a type the app does not know is passed over whole, so the next one is read. */
    @Test
    fun anUnknownPromoMessageIsSkippedWhole() {
        val mp = client("getPreloginData")
        // The parser comes from the client's own JsonFactory, so it reads the input as the client
        // does.
        val input = mp.jsonFactory.createParser("""[{"data#type":"core-ui:PromoNew","title":"a"},{"data#type":"core-ui:PromoMessage","title":"b"}]""")
        // The first token is the START_ARRAY; each step of the loop below then moves to the next
        // object's start or to END_ARRAY.
        input.nextToken()
        // parsePromoMessage must leave the parser at the end of the object it read, even for an
        // unknown type; otherwise the next token would still be inside the first object and b
        // would not be read as the second element.
        val read = generateSequence { if (input.nextToken() == JsonToken.END_ARRAY) null else mp.parsePromoMessage(input) }.toList()
        assertEquals("b", (read[1] as PromoMessage).title)
    }

    /**
     * Returns the caught exception for further checks, and fails the test if the call returns
     * normally.
     */
    private fun expectClientError(code: Int, call: () -> Unit): SMAPClientException {
        try {
            call()
        } catch (e: SMAPClientException) {
            assertEquals(code, e.code)
            return e
        }
        fail("no SMAPClientException")
        // fail always throws; this line only gives the function a result on every path, since
        // Kotlin cannot see that fail never returns.
        throw AssertionError()
    }
}
