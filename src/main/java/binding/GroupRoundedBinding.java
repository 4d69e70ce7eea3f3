/*
 * Exposes the rounded group's card and the container inside it, both handed in by the concrete
 * generated binding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/** The bound views of element_ae_group_rounded. */
public abstract class GroupRoundedBinding extends ViewDataBinding {
   public final MaterialCardView card;
   public final LinearLayout container;

   protected GroupRoundedBinding(Object bindingComponent, View root, MaterialCardView card, LinearLayout container) {
      // Zero observed fields, so no observable change requests a rebind here.
      super(bindingComponent, root, 0);
      this.card = card;
      this.container = container;
   }
}
