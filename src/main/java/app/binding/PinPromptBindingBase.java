/*
 * Base of the generated binding for the PIN prompt dialog, holding its five views in final fields
 * and the view model in a bindable field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.pin.PinViewModel;
import hr.telleza.android.core.ui.widget.AEToolbarView;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

/**
 * dialog_pin: the PIN keypad, the submit text, the motion layout that shakes on an error, the root
 * layout and the toolbar. Variable 13 is the view model.
 */
public abstract class PinPromptBindingBase extends ViewDataBinding {

  @NonNull
  public final KeyboardInputView keypad;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AEToolbarView toolbar;

  /**
   * No setter is declared here, so only a subclass or this package can assign it, and getViewModel
   * returns null until then.
   */
  @Bindable
  protected PinViewModel viewModel;

  /**
   * The observable-field count is fixed at 1 rather than passed in, so ViewDataBinding tracks one
   * observable field of the layout.
   */
  public PinPromptBindingBase(Object _bindingComponent, View _root, KeyboardInputView keypad,
      TextView submitButton, MotionLayout motionLayout, LinearLayout rootLayout, AEToolbarView toolbar) {
    super(_bindingComponent, _root, 1);
    this.keypad = keypad;
    this.submitButton = submitButton;
    this.motionLayout = motionLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public PinViewModel getViewModel() {
    return viewModel;
  }
}
