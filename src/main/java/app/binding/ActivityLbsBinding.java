/*
 * Concrete binding that finds four views by id and passes them, with zero observed-field slots, to
 * its superclass, which keeps them. At construction it clears the root's tag, stores this binding
 * on the root and invalidates. Since it takes no variables and observes no fields, a rebind pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.lbs.LBSDetailsView;
import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_lbs, under the name the data-binding mapper creates it by. */
public class ActivityLbsBinding extends LbsActivityBinding {
   /**
    * Slots 1 to 4 follow the order of the superclass arguments (content, filter button, poi_list,
    * bottom sheet), with the root in slot 0 for five slots in all.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.content, 1);
      sViewsWithIds.put(R.id.filter_button, 2);
      sViewsWithIds.put(R.id.poi_list, 3);
      sViewsWithIds.put(R.id.bottom_sheet, 4);
   }
   private long dirtyFlags = -1L;

   public ActivityLbsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private ActivityLbsBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Each cast throws ClassCastException if the layout's view under that id is of another type.
      super(component, root, 0, (FrameLayout) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3],
            (LBSDetailsView) bindings[4]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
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
