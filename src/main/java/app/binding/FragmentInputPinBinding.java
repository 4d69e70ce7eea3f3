/*
 * Binds the PIN entry screen: PinBinding receives the progress container and keypad. The
 * AbstractActivationViewModel set as variable id 13 supplies the keypad's OK action and a
 * repeat-error LiveData observed in slot 0. executeBindings ignores which bits are raised and
 * redoes all of this on every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_input_pin, under the name the data-binding mapper creates it by. */
public class FragmentInputPinBinding extends PinBinding {
   /**
    * Slots 1 and 2 hold the progress container and the keypad; the root is slot 0.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.progress_container, 1);
      sViewsWithIds.put(R.id.pin_view, 2);
   }
   private long dirtyFlags = -1L;

   public FragmentInputPinBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentInputPinBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The 1 is the single observable slot used for the repeat-error registration.
      super(component, root, 1, (FrameLayout) bindings[1], (KeyboardInputView) bindings[2]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         setViewModel((AbstractActivationViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setViewModel(AbstractActivationViewModel viewModel) {
      mViewModel = viewModel;
      // Bit 2 marks a new model. Since executeBindings rebinds everything, the exact bit matters
      // only to hasPendingBindings.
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
      // A change in the repeat error raises bit 1, and returning true has the base class schedule
      // the rebind.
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
      AbstractActivationViewModel viewModel = mViewModel;
      // Stays null when there is no model, so the error is cleared in that case.
      Integer pinError = null;
      if (viewModel != null) {
         // Registration is redone on every pass, so a replaced model's LiveData is observed
         // instead of the old one.
         updateLiveDataRegistration(0, viewModel.getPinRepeatError());
         pinError = viewModel.getPinRepeatError().getValue();
         // An entry on the keypad goes to the view model (first entry, then its confirmation).
         pinView.setOkButtonListener(pin -> viewModel.getOnActivationChanged().invoke(pin));
      }
      // The refusal of an entry shows in place of the dots.
      pinView.setPinError(pinError == null ? null : getRoot().getContext().getString(pinError));
   }
}
