package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AENotification
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A notification: shows the element's text (its a11y text); a tap runs its action, if it has one. */
class AENotificationView(screen: AEScreen, model: AENotification) : AEAbstractView<AENotification, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = AppCompatTextView(screen.requireContext()).apply {
        text = model.a11y
        model.action?.let { action -> setOnClickListener { screen.performAction(action) } }
    }
}
