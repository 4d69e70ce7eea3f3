package app.ui.helpers

import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Creates the view of one element of a screen (the screens hand out AdaptiveElementHelper). */
fun interface ElementViewFactory {
    fun createElementView(screen: AEScreenFragment, element: AdaptiveElement): AEElementState
}
