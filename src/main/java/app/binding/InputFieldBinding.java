package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import inputs.InputTextViewModel;

import hr.telleza.android.core.ui.widget.ActionImageView;
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout;

/**
 * Exposes an input field's action icon, edit text and aligned text input layout. Subclasses keep
 * the bound InputTextViewModel in mViewModel.
 */
public abstract class InputFieldBinding extends ViewDataBinding {

  @NonNull
  public final ActionImageView actionIcon;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final AlignedTextInputLayout inputLayout;

  @Bindable
  public InputTextViewModel mViewModel;

  public InputFieldBinding(Object _bindingComponent, View _root,
      ActionImageView actionIcon, TextInputEditText input, AlignedTextInputLayout inputLayout) {
    super(_bindingComponent, _root, 0);
    this.actionIcon = actionIcon;
    this.input = input;
    this.inputLayout = inputLayout;
  }
}
