/*
 * Abstract base keeping the consent description text view, which its subclass passes in; it
 * reserves no observed-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_authorize_consent. */
public abstract class ConsentBinding extends ViewDataBinding {
   public final TextView consentDescText;

   protected ConsentBinding(Object bindingComponent, View root, TextView consentDescText) {
      super(bindingComponent, root, 0);
      this.consentDescText = consentDescText;
   }
}
