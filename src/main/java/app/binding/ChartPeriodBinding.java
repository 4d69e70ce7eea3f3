/*
 * Binds a bar chart card: a title, a container whose end padding depends on whether the chart data
 * has a legend, and an included period layout that receives the same chart data and chart view
 * model. Setters set dirty bits and request a rebind; executeBindings pushes values into this
 * layout's views, forwards them to the included binding and then runs that binding's pending work,
 * so both layouts update in one pass. Invalidation, pending-work checks and the lifecycle owner
 * are forwarded to the included binding as well.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel;
import hr.telleza.android.core.ui.widget.chart.CoreBarChart;
import hr.telleza.services.ae.core.android.model.StyledString;
import hr.telleza.services.ae.core.ui.android.model.ChartData;

import rs.telleza.android.ae.adriatic.R;

import adapters.ParcelHelper;
import adapters.ButtonStyleAdapter;

public final class ChartPeriodBinding extends ChartPeriodBindingBase {
   /**
    * Four view slots; slot 1, the container, includes view_chart_period, whose binding lands in
    * slot 3.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
   /**
    * Bits: 1 observed field, 2 chart data, 4 chart info, 8 full invalidation; the constructor's
    * invalidateAll sets it to 8.
    */
   public long dirtyFlags = -1L;
   public final FrameLayout containerLayout;

   static {
      INCLUDES.setIncludes(1, new String[]{"view_chart_period"}, new int[]{3}, new int[]{R.layout.view_chart_period});
   }

   public ChartPeriodBinding(DataBindingComponent component, View[] views) {
      this(component, views, ViewDataBinding.mapBindings(component, views, 4, INCLUDES, null));
   }

   private ChartPeriodBinding(DataBindingComponent component, View[] views, Object[] bindings) {
      super(component, views[0], (CoreBarChart)bindings[0], (ViewChartPeriodBinding)bindings[3], (TextView)bindings[2]);
      this.chart.setTag(null);
      // Registering the included binding as contained ties it to this binding's rebind cycle.
      this.setContainedBinding(this.periodBinding);
      this.titleView.setTag(null);
      this.containerLayout = (FrameLayout)bindings[1];
      this.containerLayout.setTag(null);
      this.setRootTag(views);
      this.invalidateAll();
   }

   public final void setChartInfo(ChartViewModel chartInfo) {
      this.chartInfo = chartInfo;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(13);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ChartData chartData = this.chartData;
      ChartViewModel chartInfo = this.chartInfo;
      // Mask 10 is chart data or invalidation; it gates the title, its visibility, the padding and
      // the data sent to the included layout.
      long dataChanged = dirtyFlags & 10L;
      StyledString title = null;
      Object legend = null;
      boolean hasTitle = false;
      float paddingEnd;
      if(dataChanged != 0L) {
         if(chartData != null) {
            legend = chartData.getLegend();
            title = chartData.getTitle();
         } else {
            title = null;
         }

         boolean hasLegend = legend != null;
         if(title != null) {
            hasTitle = true;
         }

         if(dataChanged != 0L) {
            // Bit 32 records that a legend exists and bit 16 that none does.
            dirtyFlags |= hasLegend ? 32L : 16L;
         }

         // leave room for the legend when there is one
         paddingEnd = this.containerLayout.getResources().getDimension(hasLegend ? R.dimen.marginXXXLarge : R.dimen.marginSmall);
      } else {
         paddingEnd = 0.0F;
      }

      // Mask 12 is chart info or invalidation, so only those forward the view model to the period
      // layout.
      if((dirtyFlags & 12L) != 0L) {
         this.periodBinding.setChartInfo(chartInfo);
      }

      if((dirtyFlags & 10L) != 0L) {
         this.periodBinding.setChartData(chartData);
         ButtonStyleAdapter.setStyledText(this.titleView, title);
         ParcelHelper.setVisible(this.titleView, hasTitle);
         ViewBindingAdapter.setPaddingEnd(this.containerLayout, paddingEnd);
      }

      // Runs on every pass so the included layout applies its own dirty state, including changes
      // made directly on it.
      ViewDataBinding.executeBindingsOn(this.periodBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the included layout counts as pending here, so either one keeps a rebind
      // due.
      if(this.periodBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.periodBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0 is handled, and only for field id 0, the id for any change of the
      // observable.
      if(localFieldId != 0) {
         return false;
      } else {
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.periodBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 3 sets the chart data, id 13 goes through setChartInfo, and other ids are unhandled.
      if(3 == variableId) {
         this.chartData = (ChartData)variable;
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(3);
         super.requestRebind();
      } else {
         if(13 != variableId) {
            return false;
         }

         this.setChartInfo((ChartViewModel)variable);
      }

      return true;
   }
}
