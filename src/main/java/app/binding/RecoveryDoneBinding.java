/*
 * Base of the generated binding for the final recovery step. It keeps the switch and the button in
 * final fields and has a bindable recovery view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;

/** The bound views of fragment_recovery_done: the biometric unlock choice and the finish button. */
public abstract class RecoveryDoneBinding extends ViewDataBinding {
   public final Switch biometricsSwitch;
   public final Button finishButton;

   /**
    * No setter or getter is declared here, so it is reachable only from subclasses and this
    * package.
    */
   @Bindable
   protected RecoveryViewModel mViewModel;

   protected RecoveryDoneBinding(Object bindingComponent, View root, int localFieldCount, Switch biometricsSwitch,
         Button finishButton) {
      super(bindingComponent, root, localFieldCount);
      this.biometricsSwitch = biometricsSwitch;
      this.finishButton = finishButton;
   }
}
