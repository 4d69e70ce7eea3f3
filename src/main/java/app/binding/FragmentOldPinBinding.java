/*
 * Binds the old-PIN keypad to a ChangePinViewModel. The view model's errorMessage LiveData is
 * shown as the keypad's PIN error, and once a view model is set, the keypad's OK button calls its
 * enterPin. Bit 0x1 marks an errorMessage change, bit 0x2 a new view model, and invalidateAll sets
 * both so that the first pass does everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import hr.telleza.android.core.ui.changepin.ChangePinViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
 * The binding of fragment_old_pin, under the name the data-binding mapper creates it by: the PIN keypad,
 * whose entries go to the change-PIN view model (variable 13) and which shows its error message.
 */
public class FragmentOldPinBinding extends ViewDataBinding {
   public final KeyboardInputView keyboard;
   private ChangePinViewModel mViewModel;
   private long dirtyFlags = -1L;

   public FragmentOldPinBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
   }

   private FragmentOldPinBinding(DataBindingComponent component, View root, Object[] bindings) {
      // One observable slot is reserved, used by the errorMessage LiveData at local id 0.
      super(component, root, 1);
      ((View) bindings[0]).setTag(null);
      keyboard = (KeyboardInputView) bindings[1];
      keyboard.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId != 13) {
         return false;
      }
      mViewModel = (ChangePinViewModel) variable;
      synchronized(this) {
         dirtyFlags |= 2L;
      }
      requestRebind();
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      ChangePinViewModel viewModel = mViewModel;
      Object error = null;
      if (viewModel != null) {
         MutableLiveData<Object> errorMessage = viewModel.getErrorMessage();
         updateLiveDataRegistration(0, errorMessage);
         error = errorMessage.getValue();
      }
      // The OK listener is replaced only when bit 0x2 is set; with a null view model the previous
      // listener stays on the keypad.
      if ((flags & 2L) != 0 && viewModel != null) {
         keyboard.setOkButtonListener(viewModel::enterPin);
      }
      // errorMessage may hold a string resource id or a text: an Integer is resolved through the
      // root view's context, any other value is taken as a String, and null clears the error.
      keyboard.setPinError(error instanceof Integer
            ? getRoot().getContext().getString((Integer) error) : (String) error);
   }
}
