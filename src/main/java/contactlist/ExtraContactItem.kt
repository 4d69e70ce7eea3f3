package contactlist

/** The dialog's own last row of the contact selector list: its label and the value it stands for. */
class ExtraContactItem(val label: String?, val value: String?)
