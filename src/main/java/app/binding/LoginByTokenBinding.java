/*
 * Abstract base for fragment_login_by_token that exposes no views and declares no observed fields.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The bound views of fragment_login_by_token. */
public abstract class LoginByTokenBinding extends ViewDataBinding {

   protected LoginByTokenBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
