/*
 * Binds an action's target text and image onto a single text view. setAction stores the action,
 * sets a dirty bit and requests a rebind; executeBindings later reads and clears the dirty bits
 * under the lock and pushes the values into the view, so several setter calls before a frame lead
 * to one update.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hr.telleza.services.ae.core.android.model.ActionAbstract;
import hr.telleza.services.ae.core.android.model.ImageInfo;

import adapters.ParcelHelper;

public final class ActionTextBinding extends ActionItemBinding {
   /**
    * Bit 1 marks a new action and bit 2 a full invalidation; the constructor's invalidateAll
    * replaces this initial value with 2.
    */
   public long dirtyFlags = -1L;

   public ActionTextBinding(View view, DataBindingComponent component) {
      super(component, view, (AppCompatTextView)ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
      this.textView.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setAction(ActionAbstract action) {
      this.action = action;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ActionAbstract action = this.action;
      // Mask 3 covers both bits, so a full invalidation rebinds even with no action set; with a
      // null action the text and image are both cleared to null.
      long actionChanged = dirtyFlags & 3L;
      String text;
      ImageInfo image;
      if(actionChanged != 0L && action != null) {
         text = action.getTarget();
         image = action.getImage();
      } else {
         text = null;
         image = null;
      }

      if(actionChanged != 0L) {
         TextViewBindingAdapter.setText(this.textView, text);
         // 8388611 is Gravity.START
         ParcelHelper.setImage(this.textView, image, null, 8388611, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * No observable fields are registered, so field changes never cause a rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Variable id 1 is the action; any other id is reported as unhandled.
      if(1 == variableId) {
         this.setAction((ActionAbstract)variable);
      } else {
         handled = false;
      }

      return handled;
   }
}
