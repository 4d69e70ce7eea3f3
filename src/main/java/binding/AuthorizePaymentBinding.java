/*
 * Gives code using the payment authorization layout direct fields for three of its views, which
 * the concrete generated binding passes in.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_authorize_payment. */
public abstract class AuthorizePaymentBinding extends ViewDataBinding {
   public final ImageView circuitLogo;
   public final LinearLayout contentContainer;
   public final Button rejectButton;

   protected AuthorizePaymentBinding(Object bindingComponent, View root, ImageView circuitLogo, LinearLayout contentContainer, Button rejectButton) {
      // Zero local fields means this binding observes no observable values, so none of them marks
      // it dirty.
      super(bindingComponent, root, 0);
      this.circuitLogo = circuitLogo;
      this.contentContainer = contentContainer;
      this.rejectButton = rejectButton;
   }
}
