/*
 * Base binding for a RadioGroup tied to an interactive value view model; the one passed to the
 * super constructor reserves a single observed field.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel;

public abstract class RadioGroupBinding extends ViewDataBinding {
   public final RadioGroup radioGroup;
   public AEInteractiveValueViewModel viewModel;

   public RadioGroupBinding(Object bindingComponent, View root, RadioGroup radioGroup) {
      super(bindingComponent, root, 1);
      this.radioGroup = radioGroup;
   }
}
