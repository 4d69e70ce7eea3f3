package hr.telleza.android.core.ui.adaptive.elements

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageColor
import hr.telleza.services.ae.core.ui.android.model.AEPromoBanner
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A promotion: title and subtitle over its background colour (or its gradient, when enabled),
 * and up to two buttons that run the banner's actions.
 */
class AEPromoBannerView(screen: AEScreen, model: AEPromoBanner) : AEAbstractView<AEPromoBanner, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val context = screen.requireContext()
        val banner = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val gradient = model.gradient?.takeIf { it.enabled }
        if (gradient != null) {
            val start = withOpacity(screen.resolveColor(gradient.startColor), gradient.startOpacity)
            val end = withOpacity(screen.resolveColor(gradient.endColor ?: gradient.startColor), gradient.endOpacity)
            banner.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end))
        } else {
            (model.background as? ImageColor)?.let { banner.setBackgroundColor(screen.resolveColor(it.hexValue)) }
        }
        listOfNotNull(model.title, model.subtitle).forEach { banner.addView(AppCompatTextView(context).apply { text = it }) }
        listOfNotNull(model.primaryAction, model.secondaryAction).forEach { banner.addView(button(it)) }
        return banner
    }

    private fun button(action: ActionAbstract) = AppCompatButton(screen.requireContext()).apply {
        text = action.target
        setOnClickListener { screen.performAction(action) }
    }

    /** [color] with an opacity of [percent] (0–100). */
    private fun withOpacity(color: Int, percent: Int) =
        Color.argb(percent.coerceIn(0, 100) * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
}
