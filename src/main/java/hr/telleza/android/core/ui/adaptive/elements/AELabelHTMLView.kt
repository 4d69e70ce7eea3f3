/*
 * Renders the label's HTML into a text view built in code without layout binding, keeping the
 * element's a11y text as its description.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AELabelHTML
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Shows the label's HTML text styled, with its links opening when tapped. */
class AELabelHTMLView(screen: AEScreen, model: AELabelHTML) : AEAbstractView<AELabelHTML, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply {
        // A null text becomes an empty string, so the view shows nothing instead of failing.
        // Compact mode separates block elements with single line breaks.
        text = HtmlCompat.fromHtml(model.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Without this movement method the link spans would still be drawn but would not respond
        // to taps.
        movementMethod = LinkMovementMethod.getInstance()
        contentDescription = model.a11y
    }
}
