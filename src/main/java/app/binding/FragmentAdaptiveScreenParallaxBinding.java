/*
 * Binds the parallax fragment layout, handing the coordinator root, the app bar and the top,
 * content and footer frames to ParallaxScreenBinding. Variable id 13 stores a ParallaxViewModel,
 * but executeBindings reads nothing from it, so a pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

import rs.telleza.android.ae.adriatic.R;
import screens.ParallaxViewModel;

/** The binding of fragment_adaptive_screen_parallax, under the name the data-binding mapper creates it by. */
public class FragmentAdaptiveScreenParallaxBinding extends ParallaxScreenBinding {
   /**
    * Slots 1 to 4 hold the app bar and the three frames. Slot 0 is the root, which gives the five
    * slots asked of mapBindings.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.app_bar, 1);
      sViewsWithIds.put(R.id.top_container, 2);
      sViewsWithIds.put(R.id.content_container, 3);
      sViewsWithIds.put(R.id.footer_container, 4);
   }
   private long dirtyFlags = -1L;

   public FragmentAdaptiveScreenParallaxBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentAdaptiveScreenParallaxBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The root in slot 0 is passed as the CoordinatorLayout, so the layout's root must be one or
      // the cast fails.
      super(component, root, 0, (CoordinatorLayout) bindings[0], (AppBarLayout) bindings[1], (FrameLayout) bindings[2],
            (FrameLayout) bindings[3], (FrameLayout) bindings[4]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         setViewModel((ParallaxViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setViewModel(ParallaxViewModel viewModel) {
      // Only stores the model. No dirty bit or rebind follows, since no binding depends on it.
      mViewModel = viewModel;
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
