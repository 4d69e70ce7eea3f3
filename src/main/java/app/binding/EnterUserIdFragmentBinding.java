package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_recovery_user_id. */
public abstract class EnterUserIdFragmentBinding extends ViewDataBinding {

   protected EnterUserIdFragmentBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
