package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.TokenProgressView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of dialog_view_pin, under the name the data-binding mapper creates it by. */
public class DialogViewPinBinding extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.token_progress_view, 1);
   }
   public final TokenProgressView tokenProgressView;
   private long dirtyFlags = -1L;

   public DialogViewPinBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private DialogViewPinBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.tokenProgressView = (TokenProgressView) bindings[1];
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
