package colors

/** Turns the backend's colour names into colours. */
fun interface ColorResolver {

    /** The colour [name] stands for (0, transparent, when there is none). */
    fun colorFor(name: String?): Int
}
