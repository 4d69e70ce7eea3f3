/*
 * Binds fragment_text_chat_waiting by mapping the waiting-line text, the waiting-time text and the
 * disconnect button and handing them to the TextChatWaitingBinding constructor. Rebinds only clear
 * the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

public final class FragmentTextChatWaitingBinding extends TextChatWaitingBinding {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
    * slots 1 to 3 and the mapped array needs 4 entries.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.waiting_line_text, 1);
      sViewsWithIds.put(R.id.waiting_time_text, 2);
      sViewsWithIds.put(R.id.disconnect_button, 3);
   }

   private long dirtyFlags = -1L;

   public FragmentTextChatWaitingBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentTextChatWaitingBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
      // Clears the layout tag on the root once mapping has read it, then stores this binding on
      // the root so it can be looked up from the view.
      root.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables: the fragment fills the views.
      return false;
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
