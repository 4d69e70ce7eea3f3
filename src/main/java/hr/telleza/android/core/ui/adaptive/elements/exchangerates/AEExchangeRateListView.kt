package hr.telleza.android.core.ui.adaptive.elements.exchangerates

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEExchangeRateList
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** One row per currency (its code and description, then each rate as "1 code = multiplier counter currency"); a tap makes its code the value. */
class AEExchangeRateListView(screen: AEScreen, model: AEExchangeRateList) :
    AEInteractiveValueAbstractView<AEExchangeRateList, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val list = LinearLayout(screen.requireContext()).apply { orientation = LinearLayout.VERTICAL }
        model.currencies.forEach { currency ->
            val rates = currency.rates.map { "1 " + currency.currency + " = " + it.multiplier + " " + it.counterCurrency }
            list.addView(AppCompatTextView(list.context).apply {
                text = (listOfNotNull(currency.currency, currency.description?.value) + rates).joinToString("\n")
                setOnClickListener { viewModel.setValue(currency.currency) }
            })
        }
        return list
    }
}
