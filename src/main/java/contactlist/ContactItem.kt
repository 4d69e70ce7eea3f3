package contactlist

/** A phone-book contact in the selector: its contacts-provider id, display name and detail (number). */
class ContactItem(val id: Long, val name: String, val detail: String?)
