/*
 * Binds the activation-done layout to an ActivationViewModel set through variable id 13. The
 * progress container goes up to the ActivationDoneBinding superclass, and the biometrics switch
 * and done button stay private here. Each rebind copies the model's biometrics value into the
 * switch and wires the switch and button back to the model. The biometrics value itself is not
 * observed, so the switch is refreshed only on passes triggered by setVariable or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel;
import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_activation_done, under the name the data-binding mapper creates it by. */
public final class FragmentActivationDoneBinding extends ActivationDoneBinding {
   /**
    * Slots 1 to 3 of the bindings array are filled by these ids, and slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.progress_container, 1);
      sViewsWithIds.put(R.id.biometrics_switch, 2);
      sViewsWithIds.put(R.id.done_button, 3);
   }
   private final SwitchCompat biometricsSwitch;
   private final Button doneButton;
   private ActivationViewModel mViewModel;
   private long dirtyFlags = -1L;

   public FragmentActivationDoneBinding(View view, DataBindingComponent component) {
      // Four slots: the root and the three ids above.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentActivationDoneBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 1 is handed up as the progress container, and slots 2 and 3 are kept here.
      super(component, root, (FrameLayout) bindings[1]);
      this.biometricsSwitch = (SwitchCompat) bindings[2];
      this.doneButton = (Button) bindings[3];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         mViewModel = (ActivationViewModel) variable;
         synchronized(this) {
            // Bit 1 matches what invalidateAll sets, and executeBindings reads no bits, so either
            // path leads to the same full pass.
            dirtyFlags |= 1L;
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
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
      ActivationViewModel viewModel = mViewModel;
      // With no view model, the switch state and listeners from a previous pass are left as they
      // were.
      if (viewModel != null) {
         // The switch shows and sets whether biometrics are turned on with the activation.
         biometricsSwitch.setOnCheckedChangeListener(null);
         // The listener was removed just before, so setting the checked state here does not write
         // back into the model. Boolean.TRUE.equals treats a null value as unchecked.
         biometricsSwitch.setChecked(Boolean.TRUE.equals(viewModel.getBiometricsEnabled().getValue()));
         // Attached only after the state is set, so from here on each user toggle stores the new
         // state in the model.
         biometricsSwitch.setOnCheckedChangeListener((view, checked) -> viewModel.getBiometricsEnabled().setValue(checked));
         doneButton.setOnClickListener(view -> viewModel.onActivationSuccessClick());
      }
   }
}
