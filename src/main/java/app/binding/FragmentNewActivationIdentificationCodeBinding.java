package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import databinding.ActivationBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_new_activation_identification_code, under the name the data-binding mapper creates it by. */
public final class FragmentNewActivationIdentificationCodeBinding extends ActivationBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.til_id_code, 1);
      sViewsWithIds.put(R.id.et_id_code, 2);
   }
   private long dirtyFlags = -1L;

   public FragmentNewActivationIdentificationCodeBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentNewActivationIdentificationCodeBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2]);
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
