package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodels.ActionButtonViewModel;

/**
 * Exposes a single button. Subclasses read the bound ActionButtonViewModel from mViewModel.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @Bindable
  public ActionButtonViewModel mViewModel;

  public ActionButtonBinding(Object _bindingComponent, View _root,
      AppCompatButton button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }
}
