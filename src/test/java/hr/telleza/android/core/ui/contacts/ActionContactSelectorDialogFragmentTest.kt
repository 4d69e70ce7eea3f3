/*
 * Shows the contact selector dialog fragment over a contacts provider registered for the test and
 * checks the list it builds: an All contacts header, then the two phone book entries. It then
 * picks the second contact and presses select, which must perform the dialog's select action. The
 * performed action is captured by a screen object that only records it. That action carries one
 * parameter under the identifier list key, whose value is Base64 of a JSON array describing the
 * picked contacts.
 */
package hr.telleza.android.core.ui.contacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactSelectorBinding
import contactlist.ContactItem
import contactlist.HeaderItem
import hr.telleza.android.ae.core.screens.AEScreenFragmentTest
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R

@RunWith(RobolectricTestRunner::class)
class ActionContactSelectorDialogFragmentTest {

    /** The phone book: the contacts provider's phone rows (_id, display_name, data1), those of the asked ids (args, or the uri's last segment). */
    class PhoneBook : ContentProvider() {
        /**
         * Each row holds _id, display_name and data1 in that order; query maps the requested
         * column names onto these positions.
         */
        private val rows = listOf(arrayOf<Any>(7L, "Ana Horvat", "0911234567"), arrayOf<Any>(9L, "Ivan Kos", "0987654321"))
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Selection args take priority over the uri. A uri ending in a number asks for that
            // one id, and with neither, every row is returned. Example: a uri whose last segment
            // is 7 gives ids ["7"], which keeps only Ana Horvat's row.
            val ids = args?.toList() ?: uri.lastPathSegment?.toLongOrNull()?.let { listOf(it.toString()) }
            return MatrixCursor(projection).apply {
                // Only the three known column names can be projected: any other name gives index
                // -1, and the row lookup throws.
                rows.filter { ids == null || it[0].toString() in ids }.forEach { row -> addRow(projection!!.map { row[listOf("_id", "display_name", "data1").indexOf(it)] }) }
            }
        }
        /**
         * The provider only serves reads: type lookups and inserts return null, and deletes and
         * updates report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun listsThePhoneBookAndHandsBackThePickedContact() {
        // Registering under ContactsContract.AUTHORITY sends every contacts query in this test to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The grant is made before the fragment is shown, so it is in place by the time the
        // fragment reads contacts.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        var performed: ActionAbstract? = null
        val dialog = ActionContactSelectorDialog().apply {
            // identifierListKey names the parameter that the picked contacts are sent under, as
            // the final assertions check.
            dialogTitle = "Send to"; identifierListKey = "contacts"; showSearch = true
            cancelAction = ActionAbstract(); selectAction = ActionRequest("pay", null)
        }
        val fragment = ActionContactSelectorDialogFragment().apply {
            data = dialog
            screen = object : AEScreenFragmentTest.Screen(emptyList()) {
                override fun performAction(action: ActionAbstract) { performed = action }
            }
        }
        // show() commits the fragment; the looper drain that follows lets the transaction and the
        // first load run.
        fragment.show(activity.supportFragmentManager, "contacts")
        shadowOf(Looper.getMainLooper()).idle()
        // The list fills asynchronously. The loop polls up to 100 times, 20 ms apart, draining the
        // looper until the adapter has items; if it never fills, the assertions below fail.
        repeat(100) { if (fragment.adapter.itemCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        val items = fragment.adapter.currentList
        assertEquals("All contacts", (items[0] as HeaderItem).title)
        assertEquals(listOf("Ana Horvat", "Ivan Kos"), items.drop(1).map { (it as ContactItem).name })

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Measuring and laying out the list at 480 by 800 makes it bind view holders, so the
        // holder at position 2 exists: the header is 0, Ana Horvat 1 and Ivan Kos 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The select button is reached through the fragment view's data binding instead of a view
        // id lookup.
        DataBindingUtil.getBinding<ContactSelectorBinding>(fragment.requireView())!!.selectButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val parameter = (performed as ActionRequest).parameters!!.single()
        assertEquals("contacts", parameter.key)
        // The value is Base64 without line wraps, decoded to a JSON array. Each element carries
        // the contact's identifier, which is the phone number, and the contact's name.
        val picked = fragment.viewModel.mapper.readTree(Base64.decode(parameter.value, Base64.NO_WRAP))
        assertEquals(listOf("Ivan Kos" to "0987654321"), picked.map { it["identifier"].asText() to it["name"].asText() })
    }
}
