/*
 * Base binding of a BBAN input row. It holds the action icon, the auto-complete input and its
 * layout, each set once in the constructor, plus the viewModel variable that subclasses fill.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.ActionImageView;
import hr.telleza.android.core.ui.widget.AlignedTextInputLayout;
import inputs.BbanInputViewModel;

/** The bound views of element_ae_bban_input_text_vm and its variable viewModel (13). */
public abstract class AbstractBbanInputBinding extends ViewDataBinding {
  public final ActionImageView actionIcon;
  public final AppCompatAutoCompleteTextView input;
  public final AlignedTextInputLayout inputLayout;
  protected BbanInputViewModel viewModel;

  protected AbstractBbanInputBinding(Object bindingComponent, View root, ActionImageView actionIcon,
      AppCompatAutoCompleteTextView input, AlignedTextInputLayout inputLayout) {
    // 0 is the count of local observable fields: none are tracked.
    super(bindingComponent, root, 0);
    this.actionIcon = actionIcon;
    this.input = input;
    this.inputLayout = inputLayout;
  }
}
