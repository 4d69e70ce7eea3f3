/*
 * Base of the generated binding for the recovery code step, holding the step progress container
 * and the keypad in final fields; it declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.KeyboardInputView;

/** The bound views of fragment_set_recovery_code: the step progress and the recovery code keypad. */
public abstract class RecoveryCodeBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout progressContainer;

   @NonNull
   public final KeyboardInputView pinView;

   /**
    * localFieldCount is passed through to ViewDataBinding unchanged, and the two views are stored
    * as given.
    */
   protected RecoveryCodeBinding(Object bindingComponent, View root, int localFieldCount,
         FrameLayout progressContainer, KeyboardInputView pinView) {
      super(bindingComponent, root, localFieldCount);
      this.progressContainer = progressContainer;
      this.pinView = pinView;
   }
}
