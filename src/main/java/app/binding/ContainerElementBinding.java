/*
 * Row binding that exposes one container view and accepts the holder as variable 5, which it keeps
 * for getHolder. Setting the holder flags the binding dirty and requests a rebind. Yet
 * executeBindings touches no view, so the holder alters nothing on its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.list.holders.AdaptiveElementHolder;

/** The binding of container_element: its container and the row holder (variable 5). */
public class ContainerElementBinding extends ViewDataBinding {
   public final FrameLayout container;
   private AdaptiveElementHolder holder;
   private long dirtyFlags = -1L;

   public ContainerElementBinding(View view, DataBindingComponent component) {
      // Two slots and no id map: slot 0 is the root, and slot 1, the container, is found by its
      // binding tag.
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
   }

   private ContainerElementBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      ((View) bindings[0]).setTag(null);
      this.container = (FrameLayout) bindings[1];
      // Clears the container's tag just as the root's was cleared, so neither view keeps it after
      // mapping.
      this.container.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Other ids return false, and a non-holder value under id 5 fails the cast.
      if (variableId == 5) {
         synchronized(this) {
            holder = (AdaptiveElementHolder) variable;
            dirtyFlags |= 1L;
         }
         requestRebind();
         return true;
      }
      return false;
   }

   public AdaptiveElementHolder getHolder() {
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
   }
}
