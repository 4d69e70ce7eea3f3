/*
 * Wraps the inflated bottom-navigation fragment view and holds typed references to its tab frame
 * and navigation bar. It binds no variables, so a rebind only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_adaptive_screen_bottom_navigation_vm: the tab's frame and the bottom navigation. */
public class FragmentAdaptiveScreenBottomNavigationVmBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
    * root, so three slots are asked for below.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.tab_container, 1);
      sViewsWithIds.put(R.id.bottom_navigation, 2);
   }
   private long dirtyFlags = -1L;

   @NonNull
   public final FrameLayout tabContainer;

   @NonNull
   public final BottomNavigationView bottomNavigation;

   public FragmentAdaptiveScreenBottomNavigationVmBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentAdaptiveScreenBottomNavigationVmBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      // These casts depend on the slot numbers in sViewsWithIds. Changing one without the other
      // puts the wrong view in a field or throws ClassCastException.
      this.tabContainer = (FrameLayout) bindings[1];
      this.bottomNavigation = (BottomNavigationView) bindings[2];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are accepted: returning false tells the caller that any id, 13 included, is
      // unknown here.
      return false;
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
