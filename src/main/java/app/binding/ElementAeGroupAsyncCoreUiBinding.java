/*
 * Exposes a container LinearLayout and a loader ProgressBar from the async group layout. Both are
 * filled through an id map. There are no variables, so binding passes only clear the dirty flag.
 * Showing the loader or filling the container is left to callers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_group_async_core_ui, under the name the data-binding mapper creates it by. */
public class ElementAeGroupAsyncCoreUiBinding extends ViewDataBinding {
   /**
    * Maps the container to slot 1 and the loader to slot 2; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.container, 1);
      sViewsWithIds.put(R.id.loader, 2);
   }
   public final LinearLayout container;
   public final ProgressBar loader;
   /**
    * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   public ElementAeGroupAsyncCoreUiBinding(View view, DataBindingComponent component) {
      // Three slots: the root, the container and the loader.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private ElementAeGroupAsyncCoreUiBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.container = (LinearLayout) bindings[1];
      // The view with the loader id must be a ProgressBar, or this cast throws ClassCastException.
      this.loader = (ProgressBar) bindings[2];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are declared, so every id is refused.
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
         // Clearing the flag is the whole pass.
         dirtyFlags = 0L;
      }
   }
}
