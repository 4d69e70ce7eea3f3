package bindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_generate_mds. */
public abstract class GenerateMdsBinding extends ViewDataBinding {

   protected GenerateMdsBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
