/*
 * Binds the rounded group layout by handing its MaterialCardView and inner LinearLayout to the
 * GroupRoundedBinding superclass. Both views are located through the id map. There are no
 * variables, so binding passes only clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.GroupRoundedBinding;
import com.google.android.material.card.MaterialCardView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_group_rounded, under the name the data-binding mapper creates it by. */
public final class ElementAeGroupRoundedBinding extends GroupRoundedBinding {
   /**
    * Maps the card to slot 1 and the container to slot 2; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.card, 1);
      sViewsWithIds.put(R.id.container, 2);
   }
   /**
    * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   public ElementAeGroupRoundedBinding(View view, DataBindingComponent component) {
      // Three slots: the root, the card and the container.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private ElementAeGroupRoundedBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The card must be a MaterialCardView and the container a LinearLayout, or these casts fail
      // before the superclass stores them.
      super(component, root, (MaterialCardView) bindings[1], (LinearLayout) bindings[2]);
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
