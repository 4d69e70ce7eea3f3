package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pinentry.PinEntryViewModel;

import hr.telleza.services.ae.core.ui.android.model.PINProgressStep;

/**
 * Exposes a PIN entry's divider, input, hint and error texts, with the bound progress step and
 * view model.
 */
public abstract class PinEntryProgressBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText pinInput;

  @Bindable
  public PINProgressStep mProgressStep;

  @Bindable
  public PinEntryViewModel mViewModel;

  public PinEntryProgressBinding(Object _bindingComponent, View _root,
      View divider, EditText pinInput, TextView hintText, TextView errorText) {
    // The parameter order differs from the field order: pinInput comes second, then hintText, then
    // errorText.
    super(_bindingComponent, _root, 1);
    this.divider = divider;
    this.pinInput = pinInput;
    this.hintText = hintText;
    this.errorText = errorText;
  }
}
