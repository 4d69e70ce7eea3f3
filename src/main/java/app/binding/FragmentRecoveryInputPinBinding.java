/*
 * Binds the recovery PIN keypad to a RecoveryViewModel. Each bind registers the view model's
 * pinRepeatError LiveData at local id 0, shows that string resource as the keypad's error, and
 * hands OK entries to the view model's onActivationChanged callback. The dirty bits only decide
 * whether a rebind is pending; executeBindings clears them and re-applies everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/** The binding of fragment_recovery_input_pin, under the name the data-binding mapper creates it by. */
public class FragmentRecoveryInputPinBinding extends KeyboardInputBinding {
   private long dirtyFlags = -1L;

   public FragmentRecoveryInputPinBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
   }

   private FragmentRecoveryInputPinBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (KeyboardInputView) bindings[1]);
      ((View) bindings[0]).setTag(null);
      keyboardInput.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         mViewModel = (RecoveryViewModel) variable;
         synchronized(this) {
            dirtyFlags |= 2L;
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
      // Any change reported for local id 0, the pinRepeatError LiveData, marks a rebind as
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
      synchronized(this) {
         dirtyFlags = 0L;
      }
      RecoveryViewModel viewModel = mViewModel;
      // Stays null while no view model is set, and a null value clears the keypad's error.
      Integer pinError = null;
      if (viewModel != null) {
         // Registering on each pass makes a replaced view model's LiveData the one observed.
         updateLiveDataRegistration(0, viewModel.getPinRepeatError());
         // The value is a string resource id, turned into text through the root view's context
         // when it is shown.
         pinError = viewModel.getPinRepeatError().getValue();
         // An entry on the keypad goes to the view model (the new PIN, then its confirmation).
         keyboardInput.setOkButtonListener(pin -> viewModel.getOnActivationChanged().invoke(pin));
      }
      // The refusal of an entry shows in place of the dots.
      keyboardInput.setPinError(pinError == null ? null : getRoot().getContext().getString(pinError));
   }
}
