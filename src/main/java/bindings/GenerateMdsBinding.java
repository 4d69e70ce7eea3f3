/*
 * Exposes the text input layout of the MDS generation screen to code using its binding.
 */
package bindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

/** The bound views of fragment_generate_mds. */
public abstract class GenerateMdsBinding extends ViewDataBinding {
   public final TextInputLayout inputTextLabel;

   protected GenerateMdsBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout inputTextLabel) {
      // The field count comes from the caller, unlike the fixed zero in the neighbouring bindings.
      super(bindingComponent, root, localFieldCount);
      this.inputTextLabel = inputTextLabel;
   }
}
