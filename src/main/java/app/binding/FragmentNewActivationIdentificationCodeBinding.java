/*
 * Binds the identification-code screen to an ActivationViewModel. executeBindings copies the view
 * model's errorMessage LiveData into the text-input layout's error, and on a full rebind it wires
 * both the OK button and the keyboard's done action to submit. setVariable, onFieldChange and
 * invalidateAll only set dirty bits and request a rebind. executeBindings takes and clears those
 * bits under the same lock, so a change that arrives during a bind is kept for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import databinding.ActivationBinding;
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel;

import rs.telleza.android.ae.adriatic.R;

/**
 * The binding of fragment_new_activation_identification_code, under the name the data-binding mapper creates it by:
 * OK and the keyboard's done action start the activation with the typed code, and the view model's errorMessage
 * (the server's refusal) shows on the field. Dirty bits: 0x1 errorMessage, 0x2 viewModel, 0x4 full rebind.
 */
public final class FragmentNewActivationIdentificationCodeBinding extends ActivationBinding {
   /**
    * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
    * root, so the array holds four entries.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.til_id_code, 1);
      sViewsWithIds.put(R.id.et_id_code, 2);
      sViewsWithIds.put(R.id.next_button, 3);
   }
   /**
    * Starts with every bit set, so a bind is pending from construction; invalidateAll in the
    * constructor then narrows it to 0x4.
    */
   private long dirtyFlags = -1L;
   private ActivationViewModel mViewModel;

   public FragmentNewActivationIdentificationCodeBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentNewActivationIdentificationCodeBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2], (Button) bindings[3]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Only variable id 13 is accepted; returning false for any other id tells the data-binding
      // framework that this layout has no such variable.
      if (variableId != 13) {
         return false;
      }
      mViewModel = (ActivationViewModel) variable;
      synchronized(this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 4L;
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
      // Only the errorMessage LiveData registered at local id 0, with field id 0 (a whole-value
      // change), marks bit 0x1; anything else is ignored.
      if (localFieldId != 0 || fieldId != 0) {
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
      ActivationViewModel viewModel = mViewModel;
      String error = null;
      if (viewModel != null) {
         LiveData<String> errorMessage = viewModel.getErrorMessage();
         // Registering at local id 0 routes later errorMessage changes to onFieldChange; doing it
         // on each pass makes a replaced view model's LiveData the one observed.
         updateLiveDataRegistration(0, errorMessage);
         error = errorMessage.getValue();
      }
      // Listeners are set only on the full rebind, because submit reads mViewModel when it runs
      // and needs no refresh when the view model changes.
      if ((flags & 4L) != 0L) {
         nextButton.setOnClickListener(v -> submit());
         // Returning false leaves the action unconsumed, so the editor's default handling still
         // runs after submit.
         etIdCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) submit();
            return false;
         });
      }
      // Runs on every pass, so a null view model or a null errorMessage value clears any error
      // shown.
      tilIdCode.setError(error);
   }

   /** The typed code is the view model's identification code; the activation starts with it. */
   private void submit() {
      // The field is copied into the view model before initActivation, so the activation sees the
      // text as it stands at the tap; with no view model the tap does nothing.
      ActivationViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.getIdentificationCode().set(String.valueOf(etIdCode.getText()));
         viewModel.initActivation();
      }
   }
}
