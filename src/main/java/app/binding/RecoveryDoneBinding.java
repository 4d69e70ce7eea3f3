package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_recovery_done. */
public abstract class RecoveryDoneBinding extends ViewDataBinding {

   protected RecoveryDoneBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
