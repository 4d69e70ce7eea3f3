package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of a layout with one root view, no bound views and no variables (element_le_unknown). */
public abstract class EmptyLayoutBindingBase extends ViewDataBinding {

  protected EmptyLayoutBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
