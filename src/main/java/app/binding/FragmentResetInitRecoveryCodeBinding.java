/*
 * Binds the reset-recovery PIN keypad to a ResetRecoveryViewModel. The view model's errorMessage
 * LiveData is shown as the keypad's error, and once a view model is set, OK entries go to its
 * handleResult. Bit 0x1 marks an errorMessage change, bit 0x2 a new view model, and invalidateAll
 * sets both so that the first pass does everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import hr.telleza.android.core.ui.staticscreens.resetrecovery.ResetRecoveryViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
 * The binding of fragment_reset_init_recovery_code, under the name the data-binding mapper creates it by: the PIN keypad,
 * whose entries go to the reset-recovery view model (variable 13) and which shows its error message.
 */
public class FragmentResetInitRecoveryCodeBinding extends ViewDataBinding {
   public final KeyboardInputView pinPrompt;
   private ResetRecoveryViewModel mViewModel;
   private long dirtyFlags = -1L;

   public FragmentResetInitRecoveryCodeBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
   }

   private FragmentResetInitRecoveryCodeBinding(DataBindingComponent component, View root, Object[] bindings) {
      // One observable slot is reserved, used by the errorMessage LiveData at local id 0.
      super(component, root, 1);
      ((View) bindings[0]).setTag(null);
      pinPrompt = (KeyboardInputView) bindings[1];
      pinPrompt.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId != 13) {
         return false;
      }
      mViewModel = (ResetRecoveryViewModel) variable;
      synchronized(this) {
         dirtyFlags |= 2L;
      }
      requestRebind();
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Both bits are set, so the first pass reads errorMessage and attaches the OK listener.
         dirtyFlags = 3L;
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
      // Any change reported for local id 0 marks errorMessage dirty, whatever the field id.
      if (localFieldId != 0) {
         return false;
      }
      synchronized(this) {
         dirtyFlags |= 1L;
      }
      return true;
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      ResetRecoveryViewModel viewModel = mViewModel;
      String error = null;
      if (viewModel != null) {
         MutableLiveData<String> errorMessage = viewModel.getErrorMessage();
         // Registering on each pass makes a replaced view model's LiveData the one observed.
         updateLiveDataRegistration(0, errorMessage);
         error = errorMessage.getValue();
      }
      // The OK listener is replaced only on a new view model; with a null view model the previous
      // listener stays.
      if ((flags & 2L) != 0 && viewModel != null) {
         pinPrompt.setOkButtonListener(viewModel::handleResult);
      }
      // Runs every pass: the String is shown as it is, and a null view model or null value clears
      // the error.
      pinPrompt.setPinError(error);
   }
}
