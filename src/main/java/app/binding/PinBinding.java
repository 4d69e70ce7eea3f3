/*
 * Base of the generated binding for a PIN entry step. It holds the progress container and the
 * keypad view handed in by its subclass, and exposes the activation view model through an abstract
 * setter and a plain getter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/** The bound views of fragment_input_pin: the step progress and the PIN keypad. */
public abstract class PinBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout progressContainer;

   @NonNull
   public final KeyboardInputView pinView;

   /**
    * Nothing here assigns it, so it stays null until a subclass sets it, and getViewModel returns
    * it as is.
    */
   @Bindable
   protected AbstractActivationViewModel mViewModel;

   protected PinBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout progressContainer,
         KeyboardInputView pinView) {
      super(bindingComponent, root, localFieldCount);
      this.progressContainer = progressContainer;
      this.pinView = pinView;
   }

   public abstract void setViewModel(@Nullable AbstractActivationViewModel viewModel);

   @Nullable
   public AbstractActivationViewModel getViewModel() {
      return mViewModel;
   }
}
