/*
 * Binds the recovery-code keypad to an ActivationViewModel. Each bind registers the view model's
 * recoveryRepeatError LiveData at local id 0, shows that string resource as the keypad's error,
 * and passes keypad entries to the view model's onRecoveryCodeEntered callback. setVariable for id
 * 13 and the public setViewModel both store the view model through the same path.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_set_recovery_code, under the name the data-binding mapper creates it by. */
public class FragmentSetRecoveryCodeBinding extends RecoveryCodeBinding {
   /**
    * Maps the progress container and the keypad to slots 1 and 2; only the keypad is bound here.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.progress_container, 1);
      sViewsWithIds.put(R.id.pin_view, 2);
   }
   private long dirtyFlags = -1L;
   private ActivationViewModel mViewModel;

   public FragmentSetRecoveryCodeBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentSetRecoveryCodeBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 1, (FrameLayout) bindings[1], (KeyboardInputView) bindings[2]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         setViewModel((ActivationViewModel) variable);
         return true;
      }
      return false;
   }

   /**
    * Stores the view model, sets bit 0x2, notifies observers of property 13 and requests a rebind;
    * the keypad's listener and error follow on the next executeBindings.
    */
   public void setViewModel(ActivationViewModel viewModel) {
      mViewModel = viewModel;
      synchronized(this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 2L;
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
      // Any change reported for local id 0, the recoveryRepeatError LiveData, marks a rebind as
      // pending.
      if (localFieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 1L;
         }
         return true;
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      // The flags are cleared without being read, because each pass re-applies all the bindings.
      synchronized(this) {
         dirtyFlags = 0L;
      }
      ActivationViewModel viewModel = mViewModel;
      Integer codeError = null;
      if (viewModel != null) {
         // Registering on each pass makes the LiveData of the latest view model the one observed
         // after setViewModel.
         updateLiveDataRegistration(0, viewModel.getRecoveryRepeatError());
         // The value is a string resource id; a null value, or no view model, clears the keypad's
         // error.
         codeError = viewModel.getRecoveryRepeatError().getValue();
         // An entry on the keypad goes to the view model (the code, then its confirmation).
         pinView.setOkButtonListener(code -> viewModel.getOnRecoveryCodeEntered().invoke(code));
      }
      // The refusal of an entry shows in place of the dots.
      pinView.setPinError(codeError == null ? null : getRoot().getContext().getString(codeError));
   }
}
