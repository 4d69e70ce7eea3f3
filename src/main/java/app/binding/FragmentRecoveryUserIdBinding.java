/*
 * Binds the user-ID recovery screen to a RecoveryViewModel. Next's enabled state follows the view
 * model's nextEnabled LiveData, and a Next tap sets the view model's progress LiveData to true. A
 * nextEnabled change arrives through the registration at local id 0 as bit 0x1, a new view model
 * sets 0x2, and invalidateAll sets 0x4. Any of these makes executeBindings re-read nextEnabled,
 * while the click listener is attached only on the 0x4 pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ObservableData;
import callbacks.ClickCallback;
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import listeners.ClickListener;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_recovery_user_id, under the name the data-binding mapper creates it by. */
public final class FragmentRecoveryUserIdBinding extends EnterUserIdFragmentBinding implements ClickCallback {
   /**
    * Maps the input field and the button to slots 1 and 2; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.key_input, 1);
      sViewsWithIds.put(R.id.next_button, 2);
   }
   // dirty flags: 0x1 nextEnabled, 0x2 view model, 0x4 initial bind
   private long dirtyFlags = -1L;
   /**
    * Routes Next clicks to _internalCallbackOnClick, with source id 1.
    */
   private final ClickListener mCallback1;

   public FragmentRecoveryUserIdBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentRecoveryUserIdBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 1, (EditText) bindings[1], (Button) bindings[2]);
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
      // Only a whole-value change (field id 0) of nextEnabled at local id 0 is counted.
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
      Boolean enabled = null;
      // Mask 0x7: any dirty bit re-registers and re-reads nextEnabled, so a new view model's
      // LiveData takes over.
      if ((flags & 0x7L) != 0) {
         ObservableData<Boolean> nextEnabled = viewModel != null ? viewModel.getNextEnabled() : null;
         updateLiveDataRegistration(0, nextEnabled);
         // With no view model or a null value, safeUnbox yields false below and Next stays
         // disabled.
         enabled = nextEnabled != null ? nextEnabled.getValue() : null;
         // Next is enabled while a user ID is typed.
         nextButton.setEnabled(ViewDataBinding.safeUnbox(enabled));
      }
      // The listener reads mViewModel when clicked, so it is set once on the initial bind.
      if ((flags & 0x4L) != 0) {
         nextButton.setOnClickListener(mCallback1);
      }
   }

   // Next: the user ID screen moves on to the recovery code.
   @Override
   public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      RecoveryViewModel viewModel = mViewModel;
      if (viewModel != null) {
         // Setting progress to TRUE is all that Next does here; a click with no view model does
         // nothing.
         viewModel.getProgress().setValue(Boolean.TRUE);
      }
   }
}
