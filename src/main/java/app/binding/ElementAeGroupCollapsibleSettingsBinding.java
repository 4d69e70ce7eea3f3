/*
 * Exposes the collapsible settings layout's container LinearLayout as a field, filled through a
 * one-entry id map. There are no variables, so binding passes only clear the dirty flag. Filling
 * the container is left to callers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_group_collapsible_settings, under the name the data-binding mapper creates it by. */
public class ElementAeGroupCollapsibleSettingsBinding extends ViewDataBinding {
   /**
    * Maps the container to slot 1; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.container, 1);
   }
   public final LinearLayout container;
   /**
    * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   public ElementAeGroupCollapsibleSettingsBinding(View view, DataBindingComponent component) {
      // Two slots: the root and the container.
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private ElementAeGroupCollapsibleSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      // The view with the container id must be a LinearLayout, or this cast fails.
      this.container = (LinearLayout) bindings[1];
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
