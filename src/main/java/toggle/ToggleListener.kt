package toggle

/** Told the new state of a toggle button after each click. */
fun interface ToggleListener {
    fun onToggle(selected: Boolean)
}
