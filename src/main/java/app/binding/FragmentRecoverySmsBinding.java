package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_recovery_sms, under the name the data-binding mapper creates it by. */
public final class FragmentRecoverySmsBinding extends RecoverySmsBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.contact_the_bank_label, 1);
      sViewsWithIds.put(R.id.sms_timer, 2);
      sViewsWithIds.put(R.id.next_button, 3);
   }
   private long dirtyFlags = -1L;

   public FragmentRecoverySmsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentRecoverySmsBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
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
