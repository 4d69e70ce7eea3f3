/*
 * Binds the payment authorisation screen, passing the logo, content container and reject button to
 * AuthorizePaymentBinding and keeping the approve button itself. Both buttons route taps through
 * one callback that acts on the BaseTokenViewModel set as variable id 13. Because the callback
 * reads the model at tap time, setting it needs no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.navigation.BaseTokenViewModel;
import binding.AuthorizePaymentBinding;
import callbacks.ClickCallback;
import kotlin.Unit;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_authorize_payment, under the name the data-binding mapper creates it by. */
public final class FragmentAuthorizePaymentBinding extends AuthorizePaymentBinding implements ClickCallback {
   /**
    * Slots 1 to 4 hold the logo, content, reject and approve views, after the root in slot 0: five
    * slots in all.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.circuit_logo, 1);
      sViewsWithIds.put(R.id.content_container, 2);
      sViewsWithIds.put(R.id.reject_button, 3);
      sViewsWithIds.put(R.id.approve_button, 4);
   }
   private final View approveButton;
   private final ClickListener approveClick;
   private final ClickListener rejectClick;
   private BaseTokenViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentAuthorizePaymentBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentAuthorizePaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (ImageView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3]);
      this.approveButton = (View) bindings[4];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      // Source id 1 is the approve path in _internalCallbackOnClick; 2, or any id other than 1,
      // takes the reject path.
      this.approveClick = new ClickListener(1, 0, this);
      this.rejectClick = new ClickListener(2, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         // Stored without a dirty bit or rebind, since no view shows a value from the model.
         this.viewModel = (BaseTokenViewModel) variable;
         return true;
      }
      return false;
   }

   /** Approve asks for the login (errorEvent), reject for the rejection (authorizeResult). */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      BaseTokenViewModel viewModel = this.viewModel;
      // A tap before the model is set does nothing.
      if (viewModel != null) {
         if (sourceId == 1) {
            viewModel.getErrorEvent().update("");
         } else {
            viewModel.getAuthorizeResult().update(Unit.INSTANCE);
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // One bit is enough, because any pending state means the listeners still need attaching.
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
      // The listeners are attached on every pass, not only after invalidateAll. Setting the same
      // listener objects again has no further effect.
      this.approveButton.setOnClickListener(this.approveClick);
      this.rejectButton.setOnClickListener(this.rejectClick);
   }
}
