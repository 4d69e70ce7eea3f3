/*
 * Binds a video chat layout with remote and local video renderers, speaker and microphone buttons
 * and an action button. Its only view binding attaches a click listener to the action button
 * during the constructor's invalidation; the view model set through setVariable is not pushed into
 * any view and is read only when the button is clicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import hr.telleza.android.core.ui.virtualbranch.video.VideoChatViewModel;
import hr.telleza.android.core.ui.virtualbranch.widget.ItemVirtualbranchButton;

import callbacks.ClickCallback;
import listeners.ClickListener;

import org.webrtc.SurfaceViewRenderer;

import rs.telleza.android.ae.adriatic.R;

public final class VideoChatButtonsBinding extends VideoChatBindingBase implements ClickCallback {
   /**
    * Maps untagged views to slots 2 to 5 so the superclass receives the renderers and the two
    * buttons.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Bit 1 marks a new view model and bit 2 a full invalidation; only bit 2 changes any view.
    */
   public long dirtyFlags = -1L;
   /**
    * Created once with this object as its callback, so action button clicks reach
    * _internalCallbackOnClick.
    */
   public final ClickListener clickListener;

   static {
      VIEW_IDS.put(R.id.video_remote, 2);
      VIEW_IDS.put(R.id.video_local, 3);
      VIEW_IDS.put(R.id.button_speaker, 4);
      VIEW_IDS.put(R.id.button_microphone, 5);
   }

   public VideoChatButtonsBinding(DataBindingComponent component, View view) {
      // Six slots: 0 and 1 are tagged views, 2 to 5 come from VIEW_IDS.
      this(component, view, mapBindings(component, view, 6, null, VIEW_IDS));
   }

   public VideoChatButtonsBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (AppCompatImageView)bindings[1], (ItemVirtualbranchButton)bindings[5], (ItemVirtualbranchButton)bindings[4], (SurfaceViewRenderer)bindings[3], (SurfaceViewRenderer)bindings[2]);
      this.actionButton.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      this.clickListener = new ClickListener(1, 0, this);
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int id, View view) {
      // A null view model makes the click do nothing; otherwise onActionClicked runs on whichever
      // view model is set at click time.
      VideoChatViewModel viewModel = this.viewModel;
      if(viewModel != null) {
         viewModel.onActionClicked();
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if((dirtyFlags & 2L) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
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
      // Only id 13 is accepted; setting it requests a rebind that, with bit 1 alone, changes no
      // views.
      if(13 == variableId) {
         this.viewModel = (VideoChatViewModel)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
