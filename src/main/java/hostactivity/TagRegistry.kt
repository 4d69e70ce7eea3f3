package hostactivity

/** The tags of the screens kept by the screen factory. */
object TagRegistry {
    val tags: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
