package remoting

/** The headers of a service call: sent in the request envelope's "headers", read from the response. */
class ProtocolHeaders(private val values: MutableMap<String, String> = LinkedHashMap()) {

    fun setHeader(name: String, value: String) {
        values[name] = value
    }

    fun getHeader(name: String): String? = values[name]

    /** The headers in the order they were set. */
    fun all(): Map<String, String> = values
}
