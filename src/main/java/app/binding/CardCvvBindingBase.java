/*
 * Abstract base holding the CVV step's line, input, index and title views plus the two variable
 * values, with one observed-field slot reserved for its subclass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hr.telleza.services.ae.core.ui.android.model.ProgressStep;
import pinentry.PinEntryViewModel;

/** The bound views and variables of view_progress_card_cvv: progressStep (12) and stepData (10). */
public abstract class CardCvvBindingBase extends ViewDataBinding {
  public final View lineView;
  public final EditText cvvInput;
  public final TextView indexView;
  public final TextView titleView;
  /**
   * These are protected so a subclass that implements the setters can store and read them; only
   * stepData has an abstract setter here.
   */
  protected ProgressStep progressStep;
  protected PinEntryViewModel stepData;

  protected CardCvvBindingBase(Object bindingComponent, View root, View lineView, EditText cvvInput, TextView indexView, TextView titleView) {
    super(bindingComponent, root, 1);
    this.lineView = lineView;
    this.cvvInput = cvvInput;
    this.indexView = indexView;
    this.titleView = titleView;
  }

  public abstract void setStepData(PinEntryViewModel stepData);
}
