package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewmodels.ScreenElementViewModel;

/** The binding of element_ae_separator_vm: no bound view besides the root, variable viewModel (13). */
public abstract class AbstractSeparatorBinding extends ViewDataBinding {
  protected ScreenElementViewModel viewModel;

  protected AbstractSeparatorBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
