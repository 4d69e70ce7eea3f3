package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import hr.telleza.services.ae.core.ui.android.model.PromoMessage
import hr.telleza.services.ae.core.ui.android.model.PromoMessageLarge
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** The promo messages one under another (title and text, or the large message's text); a tap runs the message's click action. */
class AEPromoMessageView(screen: AEScreen, model: AEPromoMessage) : AEAbstractView<AEPromoMessage, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val list = LinearLayout(screen.requireContext()).apply { orientation = LinearLayout.VERTICAL }
        model.messages.forEach { message ->
            list.addView(AppCompatTextView(list.context).apply {
                text = when (message) {
                    is PromoMessage -> listOfNotNull(message.title, message.text ?: message.body).joinToString("\n")
                    is PromoMessageLarge -> message.message?.value
                    else -> null
                }
                message.clickAction?.let { action -> setOnClickListener { screen.performAction(action) } }
            })
        }
        return list
    }
}
