/*
 * Binds the chat layout's waiting container, chat area, message list, input field and send button
 * as non-null public fields taken from the mapped view array. Construction maps six slots, assigns
 * the fields, swaps the root's tag for this binding and invalidates. Nothing is bound by
 * expression: no variable is accepted and no field is observed, so executeBindings just clears the
 * pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_text_chat, under the name the data-binding mapper creates it by. */
public class ActivityTextChatBinding extends ViewDataBinding {
   /**
    * Slot numbers must match the casts in the constructor, from the waiting container at 1 through
    * the send button at 5, with the root in slot 0.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.waiting_container, 1);
      sViewsWithIds.put(R.id.chat_layout, 2);
      sViewsWithIds.put(R.id.message_list, 3);
      sViewsWithIds.put(R.id.message_text, 4);
      sViewsWithIds.put(R.id.send_button, 5);
   }

   @NonNull
   public final FrameLayout waitingContainer;

   @NonNull
   public final LinearLayout chatLayout;

   @NonNull
   public final RecyclerView messageList;

   @NonNull
   public final EditText messageText;

   @NonNull
   public final Button sendButton;

   /**
    * Begins with every bit set, and the constructor's invalidateAll replaces that with 1.
    * executeBindings later resets it to 0, and that value is what hasPendingBindings reports.
    */
   private long dirtyFlags = -1L;

   public ActivityTextChatBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private ActivityTextChatBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.waitingContainer = (FrameLayout) bindings[1];
      this.chatLayout = (LinearLayout) bindings[2];
      this.messageList = (RecyclerView) bindings[3];
      this.messageText = (EditText) bindings[4];
      this.sendButton = (Button) bindings[5];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }
      // Schedules executeBindings rather than running it, so the flag stays 1 until that pass.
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
