/*
 * Abstract base for a binding that exposes the user ID field and the Next button as public fields,
 * plus a bindable view-model field. A subclass supplies the views and the number of observable
 * fields, which are passed straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;

/** The bound views of fragment_recovery_user_id: the user ID field and Next. */
public abstract class EnterUserIdFragmentBinding extends ViewDataBinding {
   public final EditText keyInput;
   public final Button nextButton;

   @Bindable
   protected RecoveryViewModel mViewModel;

   protected EnterUserIdFragmentBinding(Object bindingComponent, View root, int localFieldCount, EditText keyInput,
         Button nextButton) {
      super(bindingComponent, root, localFieldCount);
      this.keyInput = keyInput;
      this.nextButton = nextButton;
   }
}
