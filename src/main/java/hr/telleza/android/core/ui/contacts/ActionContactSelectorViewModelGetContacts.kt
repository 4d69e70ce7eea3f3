/*
 * Fills the given list with section headers and contacts, then posts it to the `contacts`
 * LiveData. Recent contacts saved in preferences come first, then all contacts, then an optional
 * extra item.
 */
package hr.telleza.android.core.ui.contacts

import android.provider.ContactsContract
import contactlist.ExtraContactItem
import contactlist.HeaderItem
import hr.telleza.android.kommons.storage.PreferenceStorage
import rs.telleza.android.ae.adriatic.R

suspend fun ActionContactSelectorViewModel.getContacts(list: MutableList<Any>) {
        // Throws if `storage` is not a PreferenceStorage. A null set is treated as an empty list.
        val savedRecentContacts = (context.storage as PreferenceStorage)
            .getStringSet("RECENT_CONTACTS_LIST", emptySet())?.toList() ?: emptyList()

        // Each header is added only when its section has contacts, so the list never shows an
        // empty section.
        if (savedRecentContacts.isNotEmpty()) {
            list += HeaderItem(
                context.getString(R.string.payments__lbl_request_money_recent_contacts)
            )
            // Recent contacts are loaded by matching the saved strings against each contact's
            // `_ID` column.
            list.addAll(ContactsLoader.loadContacts(context.contentResolver, ContactsContract.Contacts._ID, savedRecentContacts))
        }

        val allContacts = ContactsFetcher.getAllContacts(
            data.allContactsFilter,
            context.contentResolver,
            savedRecentContacts
        )

        if (allContacts.isNotEmpty()) {
            list += HeaderItem(
                context.getString(R.string.payments__lbl_request_money_all_contacts)
            )
            list.addAll(allContacts)
        }

        // The extra item is added only when both its label and its value are non-null and
        // non-empty.
        if (data.extraItemLabel?.isNotEmpty() == true && data.extraItemValue?.isNotEmpty() == true) {
            list += ExtraContactItem(
                data.extraItemLabel,
                data.extraItemValue
            )
        }

        // `postValue` lets this suspend function finish on a background thread. The caller's list
        // is posted as it stands, including anything it held before this call.
        contacts.postValue(list)
    }
