/*
 * Concrete binding for a floating snackbar layout whose root is the snackbar view itself. The
 * constructor hands that view to the SnackbarBinding base, clears its tag and tags the root with
 * this binding. No variables or observed fields exist, so the overrides only track whether the
 * first bind is still pending.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.SnackbarView;

public final class ViewFloatingSnackbarBinding extends SnackbarBinding {

   private long dirtyFlags = -1L;

   public ViewFloatingSnackbarBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   private ViewFloatingSnackbarBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 0 of the mapped array is the root, so the root view is cast to SnackbarView and
      // becomes the base's snackbar field.
      super(component, root, (SnackbarView) bindings[0]);
      this.snackbar.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
