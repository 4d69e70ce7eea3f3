package presets

import hr.telleza.android.core.ui.CoreUiApplication

/** Gives the device values ("presetKeys/…") that a signed request carries, from the application's [store]. */
class PresetHolder(val store: CoreUiApplication)
