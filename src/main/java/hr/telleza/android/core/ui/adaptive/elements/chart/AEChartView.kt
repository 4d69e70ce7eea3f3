package hr.telleza.android.core.ui.adaptive.elements.chart

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ChartPeriodBinding
import chart.renderer.CoreBarChartRenderer
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.ui.android.model.AEChart
import hr.telleza.services.ae.core.ui.android.model.ColumnChartData
import org.koin.core.context.GlobalContext
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A chart element (view_column_chart): the bar chart of the chart's data for the chosen period, its title and the
 * period selector. Each column group is a bar whose sections are stacked.
 */
class AEChartView(screen: AEScreen, model: AEChart) : AEAbstractView<AEChart, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    /** Fetches the chart's data (the AE view model module's). */
    val chartViewModel = GlobalContext.get().get<ChartViewModel>().apply {
        app = CoreUiApplication.coreUi(screen.requireContext())
        chart = model
    }

    private val container = LinearLayout(screen.requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        contentDescription = model.a11y
    }

    private val binding: ChartPeriodBinding =
        DataBindingUtil.inflate(LayoutInflater.from(screen.context), R.layout.view_column_chart, container, true)

    override fun getBinding(): ViewDataBinding = binding

    override fun createView(): View = container

    override fun bindViewModel() {
        viewModel.start()
        binding.chart.renderer = CoreBarChartRenderer(binding.chart)
        // 13 is the chart's view model, 3 its data
        binding.setVariable(13, chartViewModel)
        chartViewModel.chartData.observe(screen) { data ->
            binding.setVariable(3, data)
            binding.chart.data = BarData(BarDataSet((data as ColumnChartData).columnGroups.mapIndexed { x, group ->
                BarEntry(x.toFloat(), group.columns.flatMap { it.sections }.map { it.value.toFloat() }.toFloatArray())
            }, null))
        }
        chartViewModel.selectPeriod(0)
    }
}
