package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.AuthorizePaymentBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_authorize_payment, under the name the data-binding mapper creates it by. */
public final class FragmentAuthorizePaymentBinding extends AuthorizePaymentBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.circuit_logo, 1);
      sViewsWithIds.put(R.id.content_container, 2);
      sViewsWithIds.put(R.id.reject_button, 3);
   }
   private long dirtyFlags = -1L;

   public FragmentAuthorizePaymentBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentAuthorizePaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (ImageView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3]);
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
