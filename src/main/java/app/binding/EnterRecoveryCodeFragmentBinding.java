package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
 * fragment_recovery_enter_code: the keypad, the text that shows the "forgot code" help and the root
 * motion layout. Variable 13 is the view model.
 */
public abstract class EnterRecoveryCodeFragmentBinding extends ViewDataBinding {

  @NonNull
  public final KeyboardInputView keyboardInput;

  @NonNull
  public final TextView showCodeText;

  @NonNull
  public final MotionLayout motionLayout;

  @Bindable
  protected RecoveryViewModel mViewModel;

  protected EnterRecoveryCodeFragmentBinding(Object _bindingComponent, View _root,
      KeyboardInputView keyboardInput, TextView showCodeText, MotionLayout motionLayout) {
    // One observable slot: the view model's code counter.
    super(_bindingComponent, _root, 1);
    this.keyboardInput = keyboardInput;
    this.showCodeText = showCodeText;
    this.motionLayout = motionLayout;
  }

  public RecoveryViewModel getViewModel() {
    return mViewModel;
  }
}
