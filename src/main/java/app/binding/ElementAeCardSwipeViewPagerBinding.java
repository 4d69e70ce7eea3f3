/*
 * Exposes a ViewPager2, an action button and two spacer views from the card-swipe layout. It also
 * holds an AECardSwipeViewPagerViewModel received as variable 13. The model is stored and returned
 * by getViewModel, and binding passes set nothing on the views. Callers wire the pager and button
 * themselves through the public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerViewModel;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_card_swipe_view_pager, under the name the data-binding mapper creates it by. */
public class ElementAeCardSwipeViewPagerBinding extends ViewDataBinding {
   /**
    * Maps four view ids to slots 1 through 4; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.pager, 1);
      sViewsWithIds.put(R.id.action_button, 2);
      sViewsWithIds.put(R.id.first_spacer, 3);
      sViewsWithIds.put(R.id.second_spacer, 4);
   }
   public final ViewPager2 pager;
   public final Button actionButton;
   public final View firstSpacer;
   public final View secondSpacer;
   /**
    * Set only through setViewModel. Storing it does not touch dirtyFlags or request a rebind.
    */
   private AECardSwipeViewPagerViewModel mViewModel;
   private long dirtyFlags = -1L;

   public ElementAeCardSwipeViewPagerBinding(View view, DataBindingComponent component) {
      // Five slots: the root plus the four mapped views.
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private ElementAeCardSwipeViewPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.pager = (ViewPager2) bindings[1];
      this.actionButton = (Button) bindings[2];
      this.firstSpacer = (View) bindings[3];
      this.secondSpacer = (View) bindings[4];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Id 13 is routed through setViewModel; any other id returns false.
      if (variableId == 13) {
         setViewModel((AECardSwipeViewPagerViewModel) variable);
         return true;
      }
      return false;
   }

   public void setViewModel(AECardSwipeViewPagerViewModel viewModel) {
      // Replaces the stored model as given, including null, which getViewModel then returns.
      this.mViewModel = viewModel;
   }

   public AECardSwipeViewPagerViewModel getViewModel() {
      return mViewModel;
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
      // No observable fields are registered, so there is nothing to report.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The pass only clears the flag; the stored view model is not read here.
         dirtyFlags = 0L;
      }
   }
}
