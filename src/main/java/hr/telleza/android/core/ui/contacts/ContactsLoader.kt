package hr.telleza.android.core.ui.contacts

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Phone
import contactlist.ContactItem

/** Reads phone-book numbers (the contacts provider's phone rows) as [ContactItem]s, sorted by name. */
object ContactsLoader {

    private val PROJECTION = arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER)

    /** The phone rows whose [column] holds one of [values]. */
    fun loadContacts(resolver: ContentResolver, column: String, values: List<String>): ArrayList<ContactItem> {
        if (values.isEmpty()) return ArrayList()
        val selection = "$column IN (" + values.joinToString(",") { "?" } + ")"
        return query(resolver, selection, values.toTypedArray())
    }

    fun query(resolver: ContentResolver, selection: String?, args: Array<String>?): ArrayList<ContactItem> {
        val result = ArrayList<ContactItem>()
        resolver.query(Phone.CONTENT_URI, PROJECTION, selection, args, Phone.DISPLAY_NAME + " ASC")?.use {
            while (it.moveToNext()) {
                result += ContactItem(it.getLong(0), it.getString(1) ?: "", it.getString(2))
            }
        }
        return result
    }
}
