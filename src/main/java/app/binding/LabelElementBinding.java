/*
 * Binds label_element with no bound views beyond the root. It keeps the LabelElementHolder given
 * through setVariable and returns it from getHolder, but its rebind only clears the pending flag,
 * so the holder never changes a view here.
 */
package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.list.holders.LabelElementHolder;

/** The binding of label_element: the row holder (variable 5). */
public class LabelElementBinding extends ViewDataBinding {
   private LabelElementHolder holder;
   private long dirtyFlags = -1L;

   public LabelElementBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   private LabelElementBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId == 5) {
         // The holder is assigned under the same lock as the flag. A value of another type throws
         // ClassCastException from the cast.
         synchronized(this) {
            holder = (LabelElementHolder) variable;
            dirtyFlags |= 1L;
         }
         requestRebind();
         return true;
      }
      // Any id other than 5 is refused with false.
      return false;
   }

   public LabelElementHolder getHolder() {
      return holder;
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
