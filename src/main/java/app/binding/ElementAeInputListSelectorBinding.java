/*
 * Binds a selector layout whose text input layout, input text view, click area and icon are
 * located once at construction and exposed as final fields; no variables are accepted and a bind
 * pass changes none of these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout;

import rs.telleza.android.ae.adriatic.R;

/** The binding of element_ae_input_list_selector, under the name the data-binding mapper creates it by. */
public class ElementAeInputListSelectorBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the bindings array, e.g. R.id.input to slot 2 and R.id.icon
    * to slot 4.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.text_input_layout, 1);
      sViewsWithIds.put(R.id.input, 2);
      sViewsWithIds.put(R.id.click_area, 3);
      sViewsWithIds.put(R.id.icon, 4);
   }
   public final AlignedTextInputLayout textInputLayout;
   public final TextView input;
   public final View clickArea;
   public final ImageView icon;
   private long dirtyFlags = -1L;

   public ElementAeInputListSelectorBinding(View view, DataBindingComponent component) {
      // Array size 5: slot 0 holds the root and slots 1 to 4 hold the views found by the ids
      // above.
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private ElementAeInputListSelectorBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      // Each cast expects the view with that id to be of the field's type; a different type throws
      // ClassCastException here.
      this.textInputLayout = (AlignedTextInputLayout) bindings[1];
      this.input = (TextView) bindings[2];
      this.clickArea = (View) bindings[3];
      this.icon = (ImageView) bindings[4];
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
