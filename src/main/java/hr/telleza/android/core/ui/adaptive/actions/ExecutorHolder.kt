package hr.telleza.android.core.ui.adaptive.actions

/** The signing side of an executor: holds the preset source (a presets.PresetHolder) of the values a signed request carries. */
interface ExecutorHolder {
    val presetHolder: Any
}
