/*
 * Concrete binding for a selectable list row. The public constructor finds the row's views, and
 * the holder arrives through setVariable under id 5. Each scheduled rebind writes the label of the
 * holder's element into the check box. A long of dirty bits, guarded by the object's lock, records
 * whether a rebind is pending.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.ButtonStyleAdapter;
import hr.telleza.services.ae.core.android.model.ListElement;
import hr.telleza.services.ae.core.ui.android.model.LESelectable;
import app.list.holders.SelectableElementHolder;
import com.google.android.material.checkbox.MaterialCheckBox;

/** The binding of selectable_element: its checkBox (showing the selectable element's list label), startImage and the row holder (variable 5). */
public class SelectableElementBinding extends ViewDataBinding {
   public final MaterialCheckBox checkBox;
   public final ImageView startImage;
   private SelectableElementHolder holder;
   private long dirtyFlags = -1L;

   public SelectableElementBinding(View view, DataBindingComponent component) {
      // mapBindings walks the row's tagged views into an array of 3: the root at 0, the check box
      // at 1 and the image at 2.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
   }

   private SelectableElementBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      ((View) bindings[0]).setTag(null);
      this.checkBox = (MaterialCheckBox) bindings[1];
      this.checkBox.setTag(null);
      this.startImage = (ImageView) bindings[2];
      this.startImage.setTag(null);
      // Storing the binding on the root lets a later lookup by this view return the same binding;
      // invalidateAll then schedules the first bind.
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any other id returns false, which tells the caller that this layout has no such variable.
      if (variableId == 5) {
         synchronized(this) {
            holder = (SelectableElementHolder) variable;
            dirtyFlags |= 1L;
         }
         requestRebind();
         return true;
      }
      return false;
   }

   public SelectableElementHolder getHolder() {
      return holder;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
      // A null holder, or an element that is not an LESelectable, passes null to the adapter, so a
      // plain ListElement gives setStyledText(checkBox, null); only the check box receives a value
      // here.
      ListElement element = holder == null ? null : holder.getElement();
      ButtonStyleAdapter.setStyledText(checkBox, element instanceof LESelectable ? ((LESelectable) element).getListLabel() : null);
   }
}
