/*
 * Binds a layout whose message_text view is passed to the base class and whose single variable,
 * the holder, is stored but never read by executeBindings; construction maps two slots, replaces
 * the root's layout tag with this binding and schedules a rebind that only zeroes the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

public final class ViewholderChatMessageSentBinding extends SentMessageBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      // Sends message_text to slot 1; mapBindings is asked for two slots, and the constructor
      // casts slot 1 to TextView.
      sViewsWithIds.put(R.id.message_text, 1);
   }

   /** Variable 5, the holder; no view binds it. */
   private Object holder;

   private long dirtyFlags = -1L;

   public ViewholderChatMessageSentBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private ViewholderChatMessageSentBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1]);
      root.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any id other than 5 returns false; the accepted holder sets no dirty bit and requests no
      // rebind.
      if (variableId != 5) {
         return false;
      }
      this.holder = variable;
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
