/*
 * Base binding of the card-activation screen, holding only its toolbar, which is set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** The bound views of activity_gpay_activate_card. */
public abstract class ActivateGpayCardBinding extends ViewDataBinding {
   public final Toolbar toolbar;

   protected ActivateGpayCardBinding(Object bindingComponent, View root, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
