package viewhelpers

/** A typed value as it is sent: without the spaces typed or pasted into it. */
fun normalize(value: String): String = value.filterNot { it.isWhitespace() }
