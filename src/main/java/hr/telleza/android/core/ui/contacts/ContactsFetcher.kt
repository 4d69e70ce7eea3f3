package hr.telleza.android.core.ui.contacts

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Phone
import contactlist.ContactItem

/** The "all contacts" section: every phone row but the recent ones, only numbers containing [filter] when one is given. */
object ContactsFetcher {

    fun getAllContacts(filter: String?, resolver: ContentResolver, recentIds: List<String>): List<ContactItem> {
        val contacts = if (filter.isNullOrEmpty()) {
            ContactsLoader.query(resolver, null, null)
        } else {
            ContactsLoader.query(resolver, Phone.NUMBER + " LIKE ?", arrayOf("%$filter%"))
        }
        return contacts.filter { it.id.toString() !in recentIds }
    }
}
