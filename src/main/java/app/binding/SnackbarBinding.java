package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.SnackbarView;

/**
 * Exposes a single SnackbarView. It has no variables.
 */
public abstract class SnackbarBinding extends ViewDataBinding {

  @NonNull
  public final SnackbarView snackbar;

  public SnackbarBinding(Object _bindingComponent, View _root,
      SnackbarView snackbar) {
    super(_bindingComponent, _root, 0);
    this.snackbar = snackbar;
  }
}
