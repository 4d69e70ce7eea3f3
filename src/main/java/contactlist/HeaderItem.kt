package contactlist

/** A section title row of the contact selector list (recent / all contacts). */
class HeaderItem(val title: String)
