/*
 * Builds the authorize-payment screen's navigation arguments from a push payload, passes them
 * through a Parcel, and reads them back with AuthorizePaymentArgs.fromBundle. It then checks that
 * fromBundle rejects, with IllegalArgumentException, a bundle with a key removed and one whose
 * payload is null.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcel
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's AdriaticApplication is not built yet; the arguments need no Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AuthorizePaymentArgsTest {

    /** A push payment travels TokenScan → AuthorizePayment as parcelled navigation arguments. */
    @Test
    fun paymentArgumentsSurviveParcellingAndRequireEveryKey() {
        // The content mixes a plain string and a JSONArray, so both kinds of value must come back
        // after parcelling.
        val payload = MACNotificationPayload("tx-42", mapOf("c" to "VISA", "en" to JSONArray("[{\"Amount\":\"10.00 EUR\"}]")))
        val bundle = NavigateToAuthorizePaymentFragment(payload, true, "jwt").getArguments()

        // Writing the bundle to a Parcel and reading it back from position 0 makes the payload go
        // through its Parcelable code, rather than being handed back as the same object.
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        parcel.setDataPosition(0)
        val args = AuthorizePaymentArgs.fromBundle(parcel.readBundle()!!)
        parcel.recycle()

        assertEquals("tx-42", args.payload.transactionId)
        assertEquals("VISA", args.payload.content["c"].toString())
        assertEquals("10.00 EUR", (args.payload.content["en"] as JSONArray).getJSONObject(0).getString("Amount"))
        assertTrue(args.fromPush)
        assertEquals("jwt", args.encodedPayload)

        // The original bundle is reused with one key dropped; fromBundle names the missing key in
        // its message.
        bundle.remove("fromPush")
        val missing = assertThrows(IllegalArgumentException::class.java) { AuthorizePaymentArgs.fromBundle(bundle) }
        assertTrue(missing.message!!.contains("\"fromPush\" is missing"))
        // Every key is present but payload is null, which fromBundle also rejects.
        val nullPayload = Bundle().apply { putParcelable("payload", null); putBoolean("fromPush", false); putString("encodedPayload", "") }
        assertThrows(IllegalArgumentException::class.java) { AuthorizePaymentArgs.fromBundle(nullPayload) }
    }
}
