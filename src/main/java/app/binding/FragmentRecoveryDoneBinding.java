/*
 * Binds the final recovery screen to a RecoveryViewModel. The biometrics switch mirrors the view
 * model's biometricsEnabled in both directions, its visibility follows whether biometrics are
 * offered, and the finish button calls completeActivation. A change to biometricsEnabled reaches
 * onFieldChange through the LiveData registration at local id 0 and sets bit 0x1. The next
 * executeBindings then moves the switch, while the switch's own listener writes user toggles back
 * into the same value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ObservableData;
import callbacks.ClickCallback;
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import listeners.ClickListener;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_recovery_done, under the name the data-binding mapper creates it by. */
public final class FragmentRecoveryDoneBinding extends RecoveryDoneBinding implements ClickCallback {
   /**
    * Maps the switch and the button to slots 1 and 2 of the bindings array; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.biometrics_switch, 1);
      sViewsWithIds.put(R.id.finish_button, 2);
   }
   // dirty flags: 0x1 biometricsEnabled, 0x2 view model, 0x4 initial bind
   private long dirtyFlags = -1L;
   /**
    * Routes finish-button clicks to _internalCallbackOnClick, with source id 1.
    */
   private final ClickListener mCallback1;

   public FragmentRecoveryDoneBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentRecoveryDoneBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 1, (Switch) bindings[1], (Button) bindings[2]);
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
      // Only a whole-value change (field id 0) of the LiveData at local id 0 marks
      // biometricsEnabled dirty.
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
      // Mask 0x7 means any of the three bits re-reads biometricsEnabled, so a new view model also
      // re-registers its LiveData.
      if ((flags & 0x7L) != 0) {
         ObservableData<Boolean> biometrics = viewModel != null ? viewModel.getBiometricsEnabled() : null;
         updateLiveDataRegistration(0, biometrics);
         // With no view model or a null value, safeUnbox gives false, so the switch ends
         // unchecked.
         boolean enabled = ViewDataBinding.safeUnbox(biometrics != null ? biometrics.getValue() : null);
         if (biometricsSwitch.isChecked() != enabled) {
            biometricsSwitch.setChecked(enabled);
         }
      }
      // Mask 0x6 recomputes visibility for a new view model or the initial bind, not for a
      // biometricsEnabled change; with a null view model the visibility stays as it was.
      if ((flags & 0x6L) != 0 && viewModel != null) {
         // Biometric unlock can be chosen only where the device offers it (and the app allows it).
         boolean offered = viewModel.coreApp().getBiometrics().isAvailable()
               && getRoot().getResources().getBoolean(R.bool.is_biometrics_enabled);
         biometricsSwitch.setVisibility(offered ? View.VISIBLE : View.GONE);
      }
      if ((flags & 0x4L) != 0) {
         // The switch writes the choice back (two-way).
         biometricsSwitch.setOnCheckedChangeListener((button, checked) -> {
            RecoveryViewModel model = mViewModel;
            // Only a value that differs from the stored one is written, so a switch change made by
            // the binding itself does not write the same value back.
            if (model != null && !Boolean.valueOf(checked).equals(model.getBiometricsEnabled().getValue())) {
               model.getBiometricsEnabled().setValue(checked);
            }
         });
         finishButton.setOnClickListener(mCallback1);
      }
   }

   // Finish: the recovery completes (biometrics when chosen, then the login).
   @Override
   public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // A click before any view model is set does nothing.
      RecoveryViewModel viewModel = mViewModel;
      if (viewModel != null) {
         viewModel.completeActivation();
      }
   }
}
