/*
 * Exposes the identification code's input layout, its text field and the next button of one
 * inflated layout. The super call declares one observable local field for the subclass to track.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The bound views of fragment_new_activation_identification_code. */
public abstract class ActivationBinding extends ViewDataBinding {
   public final TextInputLayout tilIdCode;
   public final TextInputEditText etIdCode;
   public final Button nextButton;

   protected ActivationBinding(Object bindingComponent, View root, TextInputLayout tilIdCode, TextInputEditText etIdCode, Button nextButton) {
      super(bindingComponent, root, 1);
      this.tilIdCode = tilIdCode;
      this.etIdCode = etIdCode;
      this.nextButton = nextButton;
   }
}
