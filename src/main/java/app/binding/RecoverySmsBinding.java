/*
 * Base of the generated binding for the SMS step of recovery. It holds the code input, the contact
 * label, the timer text and the next button in final fields set once by the constructor, plus a
 * bindable recovery view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;

/** The bound views of fragment_recovery_sms. */
public abstract class RecoverySmsBinding extends ViewDataBinding {
   public final EditText keyInput;
   public final TextView contactTheBankLabel;
   public final TextView smsTimer;
   public final Button nextButton;

   /**
    * Declared without accessors here, so it is reachable only from subclasses and this package.
    */
   @Bindable
   protected RecoveryViewModel mViewModel;

   protected RecoverySmsBinding(Object bindingComponent, View root, int localFieldCount, EditText keyInput,
         TextView contactTheBankLabel, TextView smsTimer, Button nextButton) {
      super(bindingComponent, root, localFieldCount);
      this.keyInput = keyInput;
      this.contactTheBankLabel = contactTheBankLabel;
      this.smsTimer = smsTimer;
      this.nextButton = nextButton;
   }
}
