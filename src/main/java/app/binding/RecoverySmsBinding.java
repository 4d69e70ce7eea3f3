package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_recovery_sms. */
public abstract class RecoverySmsBinding extends ViewDataBinding {
   public final TextView contactTheBankLabel;
   public final TextView smsTimer;
   public final Button nextButton;

   protected RecoverySmsBinding(Object bindingComponent, View root, TextView contactTheBankLabel, TextView smsTimer, Button nextButton) {
      super(bindingComponent, root, 0);
      this.contactTheBankLabel = contactTheBankLabel;
      this.smsTimer = smsTimer;
      this.nextButton = nextButton;
   }
}
