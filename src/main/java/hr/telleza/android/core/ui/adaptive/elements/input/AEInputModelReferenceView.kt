package hr.telleza.android.core.ui.adaptive.elements.input

import android.view.View
import android.widget.TextView
import hr.telleza.services.ae.core.ui.android.model.AEInputModelReference
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A text field for a reference into a model, hinted with the element's label. */
class AEInputModelReferenceView(screen: AEScreen, model: AEInputModelReference) :
    AEInputTextView<AEInputModelReference>(screen, model) {

    override fun createView(): View = super.createView().apply { (this as TextView).hint = model.label ?: model.a11y }
}
