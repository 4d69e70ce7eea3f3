/*
 * Base binding holding a layout's LinearLayout content and FrameLayout container for subclasses to
 * bind into; the zero passed to the super constructor means it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameBinding extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final FrameLayout frameContainer;

   public LinearFrameBinding(Object bindingComponent, View root, LinearLayout contentLayout, FrameLayout frameContainer) {
      super(bindingComponent, root, 0);
      this.contentLayout = contentLayout;
      this.frameContainer = frameContainer;
   }
}
