/*
 * Binds the elevated footer layout by handing a LinearLayout and a FrameLayout to the
 * LinearFrameBinding superclass. The id map lists only the frame container. There are no
 * variables, so binding passes only clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_group_elevated_footer, under the name the data-binding mapper creates it by. */
public final class ElementAeGroupElevatedFooterBinding extends LinearFrameBinding {
   /**
    * Only the frame container is listed, in slot 2. Slot 1 has no id entry, so mapBindings fills
    * it from the layout's binding tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.frame_container, 2);
   }
   /**
    * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   public ElementAeGroupElevatedFooterBinding(View view, DataBindingComponent component) {
      // Three slots: the root, the tagged LinearLayout and the frame container.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private ElementAeGroupElevatedFooterBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 1 must be a LinearLayout and slot 2 a FrameLayout, or these casts fail. Both views
      // must be mapped before the superclass constructor can run.
      super(component, root, (LinearLayout) bindings[1], (FrameLayout) bindings[2]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      // Both tagged views have had their binding tags cleared above; this then tags the root with
      // this binding.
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
