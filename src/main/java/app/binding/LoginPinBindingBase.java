/*
 * Abstract base that holds the four dialog_login views a subclass passes in, plus the
 * LoginViewModel a subclass assigns. getViewModel reads that field back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
 * dialog_login: the PIN keypad, the submit text, the motion layout that shakes on an error and the
 * toolbar. Variable 13 is the view model.
 */
public abstract class LoginPinBindingBase extends ViewDataBinding {

  @NonNull
  public final KeyboardInputView keypad;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LoginViewModel viewModel;

  public LoginPinBindingBase(Object _bindingComponent, View _root, KeyboardInputView keypad,
      TextView submitButton, MotionLayout motionLayout, Toolbar toolbar) {
    // Reserves one observed-field slot for the subclass, where the other bases in this document
    // pass 0.
    super(_bindingComponent, _root, 1);
    this.keypad = keypad;
    this.submitButton = submitButton;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
  }

  public LoginViewModel getViewModel() {
    return viewModel;
  }
}
