/*
 * Binds fragment_token_confirmation: it maps the icon, title, info text and close button, keeps a
 * ConfirmationViewModel set through variable 13, and gives the close button a listener that calls
 * back into this binding. The listener is attached only when the full-rebind bit is set. The click
 * reads the view model when it happens, so replacing the view model needs no change to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.ConfirmationViewModel;
import callbacks.ClickCallback;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_token_confirmation, under the name the data-binding mapper creates it by. */
public class FragmentTokenConfirmationBinding extends ViewDataBinding implements ClickCallback {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.icon, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.info, 3);
      sViewsWithIds.put(R.id.close_button, 4);
   }
   public final ImageView icon;
   public final TextView title;
   public final TextView info;
   public final Button closeButton;
   private ConfirmationViewModel viewModel;
   private final ClickListener closeClick;
   private long dirtyFlags = -1L;

   public FragmentTokenConfirmationBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentTokenConfirmationBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.icon = (ImageView) bindings[1];
      this.title = (TextView) bindings[2];
      this.info = (TextView) bindings[3];
      this.closeButton = (Button) bindings[4];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      // Built with source id 1 and this binding as its callback, once per binding, so every full
      // rebind attaches the same listener object.
      this.closeClick = new ClickListener(1, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         this.viewModel = (ConfirmationViewModel) variable;
         synchronized(this) {
            // Bit 1 marks the view model as changed. executeBindings tests only bit 2, so the
            // rebind this schedules leaves the views as they are.
            dirtyFlags |= 1L;
         }
         notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      }
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // Copies the field to a local so the null check and close() act on the same object; with no
      // view model set, a click does nothing.
      ConfirmationViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.close();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 is the flag that makes executeBindings attach the close listener: flags 2 gives 2
         // & 2 = 2, so the listener is set.
         dirtyFlags = 2L;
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
      long dirtyFlags;
      synchronized(this) {
         // Reads and clears the flags under the lock, so a setVariable that arrives during the
         // bind is kept for the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      if ((dirtyFlags & 2L) != 0L) {
         this.closeButton.setOnClickListener(this.closeClick);
      }
   }
}
