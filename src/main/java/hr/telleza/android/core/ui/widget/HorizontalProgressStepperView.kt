package hr.telleza.android.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import adapters.ButtonStyleAdapter
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStep
import images.loadImage

/** The steps of a horizontal progress stepper in a row, each its icon on its colour; the steps after the current one are faded. */
class HorizontalProgressStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun bind(currentStep: Int, steps: List<AEHorizontalProgressStep>) {
        removeAllViews()
        steps.forEachIndexed { index, step ->
            addView(ImageView(context).apply {
                setBackgroundColor(ButtonStyleAdapter.resolveColor(context, step.color))
                alpha = if (index <= currentStep) 1f else 0.4f
                loadImage(context, step.icon, this)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
