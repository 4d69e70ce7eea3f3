/*
 * Builds a vertical list in code. For each value it adds an optional label, then a horizontal bar
 * whose progress is that value as a percent of the largest value. Each bar is tinted with the
 * colour the screen resolves for it, and labels and colours are matched to values by index.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressBars
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** One labelled bar per value, in its colour; the largest value fills its bar and the others are drawn in proportion. */
class AEHorizontalProgressBarsView(screen: AEScreen, model: AEHorizontalProgressBars) :
    AEAbstractView<AEHorizontalProgressBars, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val list = LinearLayout(screen.requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // An empty list, or a largest value of zero or less, falls back to 1.0 so the division
        // below never divides by zero. For example, values [0, 0] give progress 0.
        val max = model.values.maxOrNull()?.takeIf { it > 0 } ?: 1.0
        model.values.forEachIndexed { index, value ->
            model.labels.getOrNull(index)?.let { label -> list.addView(AppCompatTextView(list.context).apply { text = label.value }) }
            list.addView(ProgressBar(list.context, null, android.R.attr.progressBarStyleHorizontal).apply {
                // The percent is truncated toward zero. Values [30, 60] give progress 50 and 100
                // on the bar's default 0–100 range.
                progress = (value / max * 100).toInt()
                // Indexes beyond the colour list keep the bar's default tint.
                model.colors.getOrNull(index)?.let { progressTintList = ColorStateList.valueOf(screen.resolveColor(it)) }
            })
        }
        return list
    }
}
