package focus

/** An element that can take the input focus (ActionFocus). */
interface AEFocusable {
    fun focus()
}
