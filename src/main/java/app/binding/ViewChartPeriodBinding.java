package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel;
import hr.telleza.services.ae.core.ui.android.model.ChartData;

/** The binding of view_chart_period, under the name the data-binding mapper creates it by. */
public class ViewChartPeriodBinding extends ViewDataBinding {
   private long dirtyFlags = -1L;
   private ChartData chartData;
   private ChartViewModel chartInfo;

   public ViewChartPeriodBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   private ViewChartPeriodBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public void setChartData(ChartData chartData) {
      this.chartData = chartData;
      synchronized(this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
   }

   public void setChartInfo(ChartViewModel chartInfo) {
      this.chartInfo = chartInfo;
      synchronized(this) {
         dirtyFlags |= 4L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Id 3 is chartData, id 13 the chart's view model.
      if (3 == variableId) {
         setChartData((ChartData) variable);
      } else if (13 == variableId) {
         setChartInfo((ChartViewModel) variable);
      } else {
         return false;
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
   }
}
