/*
 * Exposes the filter dialog's toolbar, filters container, show-only-open switch and reset button
 * as fields. The fields are filled from the inflated view tree through an id-to-slot map. The
 * layout declares no variables, so binding passes only clear the dirty flag and set nothing on the
 * views. Any behaviour is wired by callers through the public fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of dialog_lbs_filter, under the name the data-binding mapper creates it by. */
public class DialogLbsFilterBinding extends ViewDataBinding {
   /**
    * Maps the four view ids to slots 1 through 4; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.filters_container, 2);
      sViewsWithIds.put(R.id.show_only_open, 3);
      sViewsWithIds.put(R.id.reset_button, 4);
   }
   public final Toolbar toolbar;
   public final LinearLayout filtersContainer;
   public final SwitchCompat showOnlyOpen;
   public final Button resetButton;
   /**
    * Starts at -1 (all bits set), so hasPendingBindings is true until the constructor's
    * invalidateAll and the first pass.
    */
   private long dirtyFlags = -1L;

   public DialogLbsFilterBinding(View view, DataBindingComponent component) {
      // Five slots: the root plus the four mapped views.
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private DialogLbsFilterBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.toolbar = (Toolbar) bindings[1];
      this.filtersContainer = (LinearLayout) bindings[2];
      this.showOnlyOpen = (SwitchCompat) bindings[3];
      this.resetButton = (Button) bindings[4];
      ((View) bindings[0]).setTag(null);
      // Tags the root with this binding so the binding can be found from the view.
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
      // No observable fields are registered, so nothing is ever reported.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
         // the next invalidateAll.
         dirtyFlags = 0L;
      }
   }
}
