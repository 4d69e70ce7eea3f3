/*
 * Builds the period selector of a chart. The chart's view model arrives through setChartInfo or
 * setVariable id 13, and the chart data through setChartData or id 3. Each setter marks a dirty
 * bit, notifies property observers and schedules a rebind. When the rebind runs, executeBindings
 * fills the radio group with one button per period and routes later selections back to the view
 * model. The dirty bits are shared between the setters and the bind, and the object's lock guards
 * them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel;
import hr.telleza.services.ae.core.ui.android.model.ChartData;
import hr.telleza.services.ae.core.ui.android.model.ChartPeriod;

import java.util.List;

/** The binding of view_chart_period, under the name the data-binding mapper creates it by. */
public class ViewChartPeriodBinding extends ViewDataBinding {
   private long dirtyFlags = -1L;
   private ChartData chartData;
   private ChartViewModel chartInfo;
   public final RadioGroup periodGroup;

   public ViewChartPeriodBinding(View view, DataBindingComponent component) {
      // The radio group is the layout's root, so the one-slot array holds it at index 0.
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   private ViewChartPeriodBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.periodGroup = (RadioGroup) bindings[0];
      this.periodGroup.setTag(null);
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
      long dirtyFlags;
      synchronized(this) {
         // Copying and clearing the bits under the lock means a setter that runs during this bind
         // marks a new pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The listener below captures this local copy, so a selection goes to the view model of this
      // bind.
      ChartViewModel chartInfo = this.chartInfo;
      // Mask 5 is bit 4 (chart info set) or bit 1 (full invalidate): a button per period of the chart, the first
      // checked; checking another fetches that period's data.
      if ((dirtyFlags & 5L) != 0L && chartInfo != null) {
         // The listener is removed before the rebuild so that clearing the buttons and checking
         // the first one do not call selectPeriod.
         periodGroup.setOnCheckedChangeListener(null);
         periodGroup.removeAllViews();
         // getChart() must not return null here; a null periods list leaves the group empty, with
         // nothing checked.
         List<ChartPeriod> periods = chartInfo.getChart().getPeriods();
         if (periods != null) {
            for (ChartPeriod period : periods) {
               RadioButton button = new RadioButton(periodGroup.getContext());
               // Each button needs its own id so that the group can track which one is checked,
               // and so that check() and findViewById below can find it.
               button.setId(View.generateViewId());
               button.setText(period.getLabel());
               periodGroup.addView(button);
            }
         }
         if (periodGroup.getChildCount() > 0) {
            periodGroup.check(periodGroup.getChildAt(0).getId());
         }
         // The checked id is turned back into a child index: with periods A, B and C, checking B
         // gives index 1 and calls selectPeriod(1).
         periodGroup.setOnCheckedChangeListener((group, id) -> chartInfo.selectPeriod(group.indexOfChild(group.findViewById(id))));
      }
   }
}
