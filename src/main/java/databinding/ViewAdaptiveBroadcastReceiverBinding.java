/*
 * Binds a layout that exposes no views and no observable local fields; it holds only the root
 * view.
 */
package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The bound views of view_adaptive_broadcast_receiver. */
public abstract class ViewAdaptiveBroadcastReceiverBinding extends ViewDataBinding {

   protected ViewAdaptiveBroadcastReceiverBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
