/*
 * Abstract holder for fragment_mds's text view and token progress view, which a subclass passes
 * in. It declares no observed fields, so the count given to ViewDataBinding is 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import hr.telleza.android.core.ui.widget.TokenProgressView;

/** The bound views of fragment_mds. */
public abstract class MdsLayoutBinding extends ViewDataBinding {
   public final TextView mdsText;
   public final TokenProgressView tokenProgress;

   protected MdsLayoutBinding(Object bindingComponent, View root, TextView mdsText, TokenProgressView tokenProgress) {
      super(bindingComponent, root, 0);
      this.mdsText = mdsText;
      this.tokenProgress = tokenProgress;
   }
}
