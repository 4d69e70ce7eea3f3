package hr.telleza.android.core.ui.adaptive.elements.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.ui.android.GetChartDataLambda
import hr.telleza.services.ae.core.ui.android.model.AEChart
import hr.telleza.services.ae.core.ui.android.model.ChartData
import kotlinx.coroutines.launch

/**
 * Adaptive element view model of a chart: the data of [chart] for the chosen period, fetched from the backend
 * (getChartData with the chart's name and the period's additionalFetchData). The AE view model module creates a new
 * one per request; the element view sets [app] and [chart].
 */
class ChartViewModel : ViewModel() {

    lateinit var app: CoreUiApplication
    lateinit var chart: AEChart

    val chartData = ObservableData<ChartData>()

    /** Fetches the data of the chart's period at [position] (no period's data when the chart has none). */
    fun selectPeriod(position: Int) {
        val points = chart.periods?.getOrNull(position)?.additionalFetchData.orEmpty()
        viewModelScope.launch {
            val result = GetChartDataLambda(app, chart.chartName, points, viewModelScope)().await()
            (result as? PinSuccessResponse)?.let { chartData.value = it.value as ChartData }
        }
    }
}
