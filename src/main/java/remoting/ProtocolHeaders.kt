package remoting

/** The headers of a service call: sent in the request envelope's "headers", read from the response. */
class ProtocolHeaders(private val values: MutableMap<String, String> = LinkedHashMap()) {

    fun setHeader(name: String, value: String) {
        values[name] = value
    }

    /** The header [name] in any case (HTTP header names are case-insensitive). */
    fun getHeader(name: String): String? = values[name] ?: values.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    /** The headers in the order they were set. */
    fun all(): Map<String, String> = values
}
