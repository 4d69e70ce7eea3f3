/*
 * Exposes the permission-denied layout's toolbar, icon, title, label and button as public final
 * fields pulled from the mapped view array. The constructor maps six slots, assigns the five
 * views, clears the root's tag, registers this binding on the root and invalidates. There are no
 * variables or observed fields, so each rebind pass only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_permission_denied, under the name the data-binding mapper creates it by. */
public class ActivityPermissionDeniedBinding extends ViewDataBinding {
   /**
    * Slots 1 to 5 appear in the order the constructor reads them. Slot 0 is the root, giving the
    * array size of 6 passed to mapBindings.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.icon, 2);
      sViewsWithIds.put(R.id.title, 3);
      sViewsWithIds.put(R.id.label, 4);
      sViewsWithIds.put(R.id.button, 5);
   }
   public final Toolbar toolbar;
   public final ImageView icon;
   public final TextView title;
   public final TextView label;
   public final Button button;
   private long dirtyFlags = -1L;

   public ActivityPermissionDeniedBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private ActivityPermissionDeniedBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.toolbar = (Toolbar) bindings[1];
      this.icon = (ImageView) bindings[2];
      this.title = (TextView) bindings[3];
      this.label = (TextView) bindings[4];
      this.button = (Button) bindings[5];
      ((View) bindings[0]).setTag(null);
      // Stores this binding on the root after its inflated tag was cleared, so later lookups from
      // the root find it.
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
