package hr.telleza.android.core.ui.base

import hr.telleza.android.ae.core.screens.AEScreenFragment

/** A screen that shows another screen inside it (e.g. a tab of the bottom navigation). */
interface ScreenContainer {
    val innerScreen: AEScreenFragment?
}
