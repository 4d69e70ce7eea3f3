package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** The bound views of activity_navigation: the toolbar the navigation activities set as their action bar. */
public abstract class ToolbarActivityBinding extends ViewDataBinding {
   public final Toolbar toolbar;

   protected ToolbarActivityBinding(Object bindingComponent, View root, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
