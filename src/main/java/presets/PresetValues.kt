package presets

/** Device values set at run time that the server may request by key (they win over stored ones). */
object PresetValues {
    val values = HashMap<String, String>()
}
