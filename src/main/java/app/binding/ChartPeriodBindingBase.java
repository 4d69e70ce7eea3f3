/*
 * Abstract base for the column chart's views: the bar chart, a nested period binding and a title.
 * It also holds the chart data and chart info values and reserves one observed-field slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel;
import hr.telleza.android.core.ui.widget.chart.CoreBarChart;
import hr.telleza.services.ae.core.ui.android.model.ChartData;

/** The bound views and variables of view_column_chart: chartData (3) and chartInfo (13). */
public abstract class ChartPeriodBindingBase extends ViewDataBinding {
  public final CoreBarChart chart;
  /**
   * This is a binding rather than a view, so the period section's own views are reached through
   * it.
   */
  public final ViewChartPeriodBinding periodBinding;
  public final TextView titleView;
  protected ChartData chartData;
  protected ChartViewModel chartInfo;

  protected ChartPeriodBindingBase(Object bindingComponent, View root, CoreBarChart chart, ViewChartPeriodBinding periodBinding, TextView titleView) {
    super(bindingComponent, root, 1);
    this.chart = chart;
    this.periodBinding = periodBinding;
    this.titleView = titleView;
  }

  public abstract void setChartInfo(ChartViewModel chartInfo);
}
