/*
 * Binds the product swipe layout, passing its pager, action button and two background views to
 * AEProductSwipeViewPagerBinding and taking a view model through variable id 13; a bind pass
 * writes no views and only clears the dirty mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import databinding.AEProductSwipeViewPagerBinding;
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerViewModel;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_product_swipe_view_pager, under the name the data-binding mapper creates it by. */
public final class ElementAeProductSwipeViewPagerBinding extends AEProductSwipeViewPagerBinding {
   /**
    * Maps each view id to its slot in the bindings array: pager 1, action button 2, top background
    * 3, bottom background 4.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.pager, 1);
      sViewsWithIds.put(R.id.action_button, 2);
      sViewsWithIds.put(R.id.top_background, 3);
      sViewsWithIds.put(R.id.bottom_background, 4);
   }
   private long dirtyFlags = -1L;

   public ElementAeProductSwipeViewPagerBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private ElementAeProductSwipeViewPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The root in slot 0 is not passed up; only slots 1 to 4 are, each cast to its constructor
      // parameter type.
      super(component, root, (ViewPager2) bindings[1], (Button) bindings[2], (View) bindings[3], (View) bindings[4]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Only id 13 is accepted; a variable of another type throws ClassCastException in the cast
      // below.
      if (variableId == 13) {
         setViewModel((AEProductSwipeViewPagerViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setViewModel(AEProductSwipeViewPagerViewModel viewModel) {
      // Stores the model in the inherited field only; dirtyFlags is not changed and no rebind is
      // requested.
      this.mViewModel = viewModel;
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
