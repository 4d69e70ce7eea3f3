/*
 * Binds the SMS-code recovery screen to a RecoveryViewModel. The code field and the view model's
 * confirmationText ObservableField mirror each other, Next is enabled only while that text is
 * non-empty, and a Next tap passes the text to validateCode. Edits flow from the field's text
 * watcher through keyInputandroidTextAttrChanged into confirmationText. That field's change comes
 * back through onFieldChange as bit 0x1, and the next executeBindings writes the text to the field
 * and re-evaluates Next.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.ClickCallback;
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import listeners.ClickListener;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_recovery_sms, under the name the data-binding mapper creates it by. */
public final class FragmentRecoverySmsBinding extends RecoverySmsBinding implements ClickCallback {
   /**
    * Maps the four views to slots 1 to 4 of the bindings array; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.key_input, 1);
      sViewsWithIds.put(R.id.contact_the_bank_label, 2);
      sViewsWithIds.put(R.id.sms_timer, 3);
      sViewsWithIds.put(R.id.next_button, 4);
   }
   // dirty flags: 0x1 confirmationText, 0x2 view model, 0x4 initial bind
   private long dirtyFlags = -1L;
   /**
    * Routes Next clicks to _internalCallbackOnClick, with source id 1.
    */
   private final ClickListener mCallback1;
   // The typed code goes back into the view model's confirmationText (two-way).
   private final InverseBindingListener keyInputandroidTextAttrChanged = () -> {
      RecoveryViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.getConfirmationText().set(keyInput.getText().toString());
      }
   };

   public FragmentRecoverySmsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentRecoverySmsBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 1, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4]);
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
            dirtyFlags |= 0x2L;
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
         dirtyFlags = 0x4L;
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
      // Only a whole-value change (field id 0) of confirmationText at local id 0 counts; any other
      // property id is ignored.
      if (localFieldId == 0 && fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      RecoveryViewModel viewModel = mViewModel;
      if ((flags & 0x7L) != 0) {
         ObservableField<String> code = viewModel != null ? viewModel.getConfirmationText() : null;
         // updateRegistration is used rather than the LiveData variant because confirmationText is
         // an ObservableField.
         updateRegistration(0, code);
         String text = code != null ? code.get() : null;
         // The adapter skips text equal to what the field already holds, so writing back what was
         // just typed does not reset the field.
         TextViewBindingAdapter.setText(keyInput, text);
         // Next is enabled while a code is typed.
         nextButton.setEnabled(text != null && !text.isEmpty());
      }
      if ((flags & 0x4L) != 0) {
         // Attached only on the initial bind; the watcher calls keyInputandroidTextAttrChanged on
         // each text change.
         TextViewBindingAdapter.setTextWatcher(keyInput, null, null, null, keyInputandroidTextAttrChanged);
         nextButton.setOnClickListener(mCallback1);
      }
   }

   // Next: the typed SMS code is checked (eight digits), which moves on or disables Next.
   @Override
   public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // The text is read from confirmationText at click time, i.e. the last value synced from the
      // field; with no view model the click does nothing.
      RecoveryViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.validateCode(viewModel.getConfirmationText().get());
      }
   }
}
