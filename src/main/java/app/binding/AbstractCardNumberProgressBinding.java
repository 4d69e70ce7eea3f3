/*
 * Base binding of one card-number progress step. It holds a divider, an input field and three text
 * views (start, title, counter), with the step and the PIN-entry view model as variables for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hr.telleza.services.ae.core.ui.android.model.CardNumberProgressStep;
import pinentry.PinEntryViewModel;

/** The bound views of view_progress_card_number and its variables statusItem (12) and viewModel (10). */
public abstract class AbstractCardNumberProgressBinding extends ViewDataBinding {
  public final View dividerView;
  public final EditText input;
  public final TextView startView;
  public final TextView titleView;
  public final TextView counterView;
  protected CardNumberProgressStep statusItem;
  protected PinEntryViewModel viewModel;

  protected AbstractCardNumberProgressBinding(Object bindingComponent, View root, View dividerView, EditText input,
      TextView startView, TextView titleView, TextView counterView) {
    // No local observable fields are tracked, so the count is 0.
    super(bindingComponent, root, 0);
    this.dividerView = dividerView;
    this.input = input;
    this.startView = startView;
    this.titleView = titleView;
    this.counterView = counterView;
  }
}
