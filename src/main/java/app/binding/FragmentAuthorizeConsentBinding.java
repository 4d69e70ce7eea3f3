/*
 * Binds the consent screen: the description text goes to ConsentBinding, and the confirm and
 * reject buttons get click listeners that call the view model held as variable id 13. The
 * listeners are attached only on the pass after invalidateAll (bit 2). Setting the view model
 * raises bit 1, which needs no view work because each click reads the current model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.ConsentViewModel;
import callbacks.ClickCallback;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_authorize_consent, under the name the data-binding mapper creates it by. */
public final class FragmentAuthorizeConsentBinding extends ConsentBinding implements ClickCallback {
   /**
    * Slots 1 to 3 hold the text and the two buttons. Slot 0 is the root, making four in all.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.consent_desc_text, 1);
      sViewsWithIds.put(R.id.confirm_button, 2);
      sViewsWithIds.put(R.id.reject_button, 3);
   }
   private final View confirmButton;
   private final View rejectButton;
   private final ClickListener confirmClick;
   private final ClickListener rejectClick;
   private ConsentViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentAuthorizeConsentBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentAuthorizeConsentBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1]);
      ((View) bindings[0]).setTag(null);
      this.confirmButton = (View) bindings[2];
      this.rejectButton = (View) bindings[3];
      setRootTag(root);
      // Source ids 1 and 2 come back to _internalCallbackOnClick, where 1 confirms and any other
      // id rejects.
      this.confirmClick = new ClickListener(1, 0, this);
      this.rejectClick = new ClickListener(2, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         this.viewModel = (ConsentViewModel) variable;
         synchronized(this) {
            dirtyFlags |= 1L;
         }
         // Lets observers of this binding see the new model before the scheduled rebind runs.
         notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      }
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      ConsentViewModel viewModel = this.viewModel;
      // With no model set, taps are dropped rather than failing.
      if (viewModel != null) {
         if (sourceId == 1) {
            viewModel.confirm();
         } else {
            viewModel.reject();
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Example: after invalidateAll the flags are 2, and 2 & 2 attaches both listeners. A later
      // setVariable leaves 1, and 1 & 2 is 0, so the listeners stay as they are.
      if ((dirtyFlags & 2L) != 0L) {
         this.confirmButton.setOnClickListener(this.confirmClick);
         this.rejectButton.setOnClickListener(this.rejectClick);
      }
   }
}
