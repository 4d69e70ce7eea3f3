package metadata

/** Key/value metadata with the given initial capacity. */
class KeyValueMap(capacity: Int) {
    val entries = HashMap<Any?, Any?>(capacity)
}
