/*
 * Binds item_lbs_poi by mapping a name text and a distance text into public fields. It takes no
 * variables, and each rebind just clears the pending flag, so the caller sets both texts itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of item_lbs_poi, under the name the data-binding mapper creates it by. */
public class ItemLbsPoiBinding extends ViewDataBinding {
   /**
    * The two ids fill slots 1 and 2. Slot 0 holds the root, which gives the three-entry array the
    * constructor asks for.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.name, 1);
      sViewsWithIds.put(R.id.distance, 2);
   }
   public final TextView name;
   public final TextView distance;
   private long dirtyFlags = -1L;

   public ItemLbsPoiBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private ItemLbsPoiBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      // The casts throw ClassCastException if the layout's views are of other types.
      this.name = (TextView) bindings[1];
      this.distance = (TextView) bindings[2];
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
