package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
  * Databinding binding of {@link KeyboardInputView}.
  */
public abstract class KeyboardInputBinding extends ViewDataBinding {

  @NonNull
  public final KeyboardInputView keyboardInput;

  @Bindable
  public RecoveryViewModel mViewModel;

  public KeyboardInputBinding(Object _bindingComponent, View _root,
  KeyboardInputView keyboardInput) {
    // One observable field slot is reserved for subclasses.
    super(_bindingComponent, _root, 1);
    this.keyboardInput = keyboardInput;
  }
}
