package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.ClickCallback;
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import listeners.ClickListener;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_recovery_done, under the name the data-binding mapper creates it by. */
public final class FragmentRecoveryDoneBinding extends RecoveryDoneBinding implements ClickCallback {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.finish_button, 1);
   }
   // dirty flags: 0x1 view model, 0x2 initial bind
   private long dirtyFlags = -1L;
   private final ClickListener mCallback1;

   public FragmentRecoveryDoneBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private FragmentRecoveryDoneBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (Button) bindings[1]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      mCallback1 = new ClickListener(1, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         mViewModel = (RecoveryViewModel) variable;
         synchronized(this) {
            dirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 0x2L;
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
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      if ((flags & 0x2L) != 0) {
         finishButton.setOnClickListener(mCallback1);
      }
   }

   // Finish: the recovery completes (biometrics when chosen, then the login).
   @Override
   public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      RecoveryViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.completeActivation();
      }
   }
}
