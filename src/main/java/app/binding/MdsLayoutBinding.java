package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_mds. */
public abstract class MdsLayoutBinding extends ViewDataBinding {
   public final TextView mdsText;

   protected MdsLayoutBinding(Object bindingComponent, View root, TextView mdsText) {
      super(bindingComponent, root, 0);
      this.mdsText = mdsText;
   }
}
