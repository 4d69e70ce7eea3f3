/*
 * Abstract binding base that keeps its layout's progress container as a public final view; the
 * subclass passes that view in, and the base reserves zero observed-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_activation_done. */
public abstract class ActivationDoneBinding extends ViewDataBinding {
   public final FrameLayout progressContainer;

   protected ActivationDoneBinding(Object bindingComponent, View root, FrameLayout progressContainer) {
      super(bindingComponent, root, 0);
      this.progressContainer = progressContainer;
   }
}
