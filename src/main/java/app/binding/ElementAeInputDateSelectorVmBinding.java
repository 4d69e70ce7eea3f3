/*
 * Binds a layout whose root is its only mapped view and which takes no variables; a bind pass
 * changes no views and only marks the binding clean.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of element_ae_input_date_selector_vm, under the name the data-binding mapper creates it by. */
public class ElementAeInputDateSelectorVmBinding extends ViewDataBinding {
   private long dirtyFlags = -1L;

   public ElementAeInputDateSelectorVmBinding(View view, DataBindingComponent component) {
      // mapBindings returns a one-slot array here, holding the root at index 0.
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   private ElementAeInputDateSelectorVmBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      ((View) bindings[0]).setTag(null);
      // Registers this binding with the root view after its plain tag is cleared.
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
         // Sets the mark to 0, which is what makes hasPendingBindings return false afterwards.
         dirtyFlags = 0L;
      }
   }
}
