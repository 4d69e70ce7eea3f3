/*
 * Base binding of the SMS activation screen. It holds the root layout, the back button, the PIN
 * field and its layout, the submit button and three text views (resend link, message, help), all
 * passed into the constructor. The scroll view alone is found by its id. The viewModel variable is
 * left for a subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel;
import rs.telleza.android.ae.adriatic.R;

/**
 * The bound views of fragment_activation_sms and its variable viewModel (13); the screen knows it as
 * NewActivationSmsBinding. scrollView, which holds the bound views, has no binding of its own: it is found by its id.
 */
public abstract class ActivationBindingBase extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final ImageView backButton;
  public final TextInputEditText pinInput;
  public final TextInputLayout pinLayout;
  public final AppCompatButton submitButton;
  public final AppCompatTextView resendLink;
  public final AppCompatTextView messageText;
  public final AppCompatTextView helpText;
  public final ScrollView scrollView;
  /**
   * Stays null until a subclass sets it.
   */
  protected ActivationViewModel viewModel;

  protected ActivationBindingBase(Object bindingComponent, View root, LinearLayout rootLayout, ImageView backButton,
      TextInputEditText pinInput, TextInputLayout pinLayout, AppCompatButton submitButton, AppCompatTextView resendLink,
      AppCompatTextView messageText, AppCompatTextView helpText) {
    // 5 is the number of local observable field slots reserved for values the binding watches,
    // unlike the other bindings here, which reserve none.
    super(bindingComponent, root, 5);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.pinInput = pinInput;
    this.pinLayout = pinLayout;
    this.submitButton = submitButton;
    this.resendLink = resendLink;
    this.messageText = messageText;
    this.helpText = helpText;
    // Looked up under the root instead of being passed in, so it is null when the layout has no
    // view with that id.
    this.scrollView = root.findViewById(R.id.scroll_view);
  }
}
