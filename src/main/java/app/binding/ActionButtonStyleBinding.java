package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ButtonStyleAdapter;
import viewmodels.ActionButtonViewModel;

import hr.telleza.android.ae.core.elementsvm.ElementViewModel;
import hr.telleza.services.ae.core.android.model.ActionAbstract;
import hr.telleza.services.ae.core.ui.android.model.AEButton;
import hr.telleza.services.ae.core.ui.android.model.Button;
import hr.telleza.services.ae.core.ui.android.model.ButtonStyleAbstract;

/**
 * Binds an ActionButtonViewModel's button style and action target text to one button.
 */
public final class ActionButtonStyleBinding extends ActionButtonBinding {
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ActionButtonStyleBinding(View root, DataBindingComponent bindingComponent) {
    // A single slot, whose view is the button itself.
    super(bindingComponent, root, (AppCompatButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 means full invalidation and 0x1 a new view model. Both fall inside the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 13 is the view model. Any other id is rejected.
    if (13 == variableId) {
      this.mViewModel = (ActionButtonViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing inside the view model is observed. Changes show only after setVariable or
    // invalidateAll.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The element is cast to AEButton. An element of another type throws ClassCastException during
    // binding.
    ElementViewModel viewModel = mViewModel;
    long dirtyViewModel = dirtyFlags & 0x3L;
    ButtonStyleAbstract viewModelButtonButtonStyle = null;
    String viewModelButtonActionTarget;

    // A null anywhere along view model, element, button, action gives a null style and null text.
    if (dirtyViewModel != 0) {
        // read viewModel.model
        AEButton viewModelElement = viewModel != null ? (AEButton) viewModel.getModel() : null;
        // read viewModel.model.button
        Button viewModelButton = viewModelElement != null ? viewModelElement.getButton() : null;
        ActionAbstract viewModelButtonAction;
        if (viewModelButton != null) {
            viewModelButtonButtonStyle = viewModelButton.getButtonStyle();
            viewModelButtonAction = viewModelButton.getAction();
        } else {
            viewModelButtonAction = null;
            viewModelButtonButtonStyle = null;
        }
        viewModelButtonActionTarget = viewModelButtonAction != null ? viewModelButtonAction.getTarget() : null;
    } else {
        viewModelButtonActionTarget = null;
    }
    if (dirtyViewModel != 0) {
        ButtonStyleAdapter.setButtonStyle(this.button, viewModelButtonButtonStyle);
        // The button's text is the action's target string.
        TextViewBindingAdapter.setText(this.button, viewModelButtonActionTarget);
    }
  }
}
