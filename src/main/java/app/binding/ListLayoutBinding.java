/*
 * Abstract holder for element_ae_list's container layout and recycler view, which a subclass
 * passes in. It declares no observed fields, hence the count of 0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The bound views of element_ae_list. */
public abstract class ListLayoutBinding extends ViewDataBinding {
   public final LinearLayout container;
   public final RecyclerView recyclerView;

   protected ListLayoutBinding(Object bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.recyclerView = recyclerView;
   }
}
