package hr.telleza.android.core.ui.adaptive.elements.progressstepper

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEProgressStepper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The steps of a process, one below the other (title, and subtitle when it has one); the step
 * whose key is the element's value is the current one and is shown in bold.
 */
class AEProgressStepperView(screen: AEScreen, model: AEProgressStepper) :
    AEInteractiveValueAbstractView<AEProgressStepper, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val context = screen.requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        model.steps.forEachIndexed { index, step ->
            list.addView(AppCompatTextView(context).apply {
                text = listOfNotNull("${index + 1}. ${step.title}", step.subtitle).joinToString("\n")
                if (step.key == viewModel.getValue()) setTypeface(typeface, Typeface.BOLD)
            })
        }
        return list
    }
}
