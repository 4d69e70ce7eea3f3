/*
 * Base binding exposing a layout's root ConstraintLayout; the zero passed to the super constructor
 * means it observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerLayoutBinding extends ViewDataBinding {
   public final ConstraintLayout rootLayout;

   public ContainerLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
