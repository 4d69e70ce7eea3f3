package app.binding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;

/** The bound views of fragment_recovery_done: the finish button. */
public abstract class RecoveryDoneBinding extends ViewDataBinding {
   public final Button finishButton;

   @Bindable
   protected RecoveryViewModel mViewModel;

   protected RecoveryDoneBinding(Object bindingComponent, View root, Button finishButton) {
      super(bindingComponent, root, 0);
      this.finishButton = finishButton;
   }
}
