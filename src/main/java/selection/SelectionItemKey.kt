package selection

/** A selectable row of a list: the selection is kept by its [id]. */
interface SelectionItemKey {
    val id: Long
}
