package selection

/** A selectable row's adapter position and the id of the element it shows (null without one). */
class ItemDetails(val position: Int, val selectionKey: String?)
