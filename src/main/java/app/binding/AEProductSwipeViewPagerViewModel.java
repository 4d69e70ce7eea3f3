/*
 * Binds activity_audio_chat's views. The public constructor maps the root into four slots and
 * hands slots 1 to 3 (agent name, speaker switch and mute switch) to the base binding. Only
 * variable 13 is accepted, and it is stored without binding any view. dirtyFlags records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it, both under the object's
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityAudioChatBinding;

import hr.telleza.android.core.ui.virtualbranch.widget.ItemVirtualbranchButton;

import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_audio_chat, under the name the data-binding mapper creates it by. */
public final class AEProductSwipeViewPagerViewModel extends ActivityAudioChatBinding {
   /**
    * Maps each layout id to its binding slot. Slots 1 to 3 are used, so mapBindings is asked for 4
    * slots.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.agent_name, 1);
      sViewsWithIds.put(R.id.speaker_switch, 2);
      sViewsWithIds.put(R.id.mute_switch, 3);
   }

   /** Variable 13, the view model; no view binds it. */
   private Object viewModel;

   /**
    * -1 marks every flag dirty until the constructor's invalidateAll narrows it to 1.
    */
   private long dirtyFlags = -1L;

   public AEProductSwipeViewPagerViewModel(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private AEProductSwipeViewPagerViewModel(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1], (ItemVirtualbranchButton) bindings[2], (ItemVirtualbranchButton) bindings[3]);
      // Clears the root's layout tag, and setRootTag then tags the root with this binding.
      root.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any other id returns false, telling the caller this layout has no such variable. No rebind
      // is requested for 13, since nothing here reads viewModel.
      if (variableId != 13) {
         return false;
      }
      this.viewModel = variable;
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
      // No observable field is tracked, so a field change never calls for a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      // Only clears the flags: no view depends on a variable, so there is nothing to set.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
