package contactlist

import selection.SelectionItemKey

/** A phone-book contact in the selector: its contacts-provider id, display name and detail (number). */
class ContactItem(override val id: Long, val name: String, val detail: String?) : SelectionItemKey
