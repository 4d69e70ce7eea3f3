/*
 * Binds a ViewPager2 and a circle page indicator to a promo message view model. The indicator is
 * attached to the pager once, during the constructor's invalidation, while each new view model
 * only replaces the pager's callbacks through AEViewHelpers.setupViewPager. setVariable records
 * the view model as dirty bit 1 and requests a rebind that executeBindings then applies.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import hr.telleza.android.core.ui.adaptive.elements.base.AEPromoMessageViewModel;
import hr.telleza.android.core.ui.widget.CirclePageIndicator;

import kotlin.jvm.functions.Function1;

import helpers.AEViewHelpers;

public final class PageIndicatorBinding extends PageIndicatorBindingBase {
   /**
    * Bit 1 marks a new view model and bit 2 a full invalidation; the constructor's invalidateAll
    * sets it to 2.
    */
   public long dirtyFlags = -1L;

   public PageIndicatorBinding(View view, DataBindingComponent component) {
      this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
   }

   private PageIndicatorBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (CirclePageIndicator)bindings[2], (ViewPager2)bindings[1]);
      this.pageIndicator.setTag(null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.viewPager.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AEPromoMessageViewModel viewModel = this.viewModel;
      long viewModelChanged = 3L & dirtyFlags;
      Function1 onPageClick;
      Function1 onPageChange;
      // With a null view model both callbacks stay null, so the pager is set up with no callbacks.
      if(viewModelChanged != 0L && viewModel != null) {
         onPageClick = viewModel.getOnPageScrollStateChanged();
         onPageChange = viewModel.getOnPageSelected();
      } else {
         onPageChange = null;
         onPageClick = null;
      }

      // Only invalidation attaches the indicator, so swapping view models does not attach it
      // again.
      if((dirtyFlags & 2L) != 0L) {
         this.pageIndicator.setViewPager(this.viewPager);
      }

      if(viewModelChanged != 0L) {
         AEViewHelpers.setupViewPager(this.viewPager, null, onPageChange, onPageClick);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * No observable fields are registered, so field changes never cause a rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Only variable id 13 is accepted; any other id returns false.
      if(13 == variableId) {
         this.viewModel = (AEPromoMessageViewModel)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
