package selection

/** A list row the user can select: it shows its selected state and names its item. */
interface Selectable {

    fun setSelected(isSelected: Boolean)

    fun getItemDetails(): ItemDetails
}
