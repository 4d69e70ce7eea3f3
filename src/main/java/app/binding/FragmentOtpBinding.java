/*
 * Binds the one-time-password screen to an MTokenViewModel. Copy-button clicks go through a
 * ClickListener to _internalCallbackOnClick, which sets the view model's copyClick. Each bind sets
 * the progress view's expiration duration from the app's authentication method and registers the
 * view model as its timer-expired listener. No observable is registered, so a rebind happens only
 * when setVariable or invalidateAll requests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import callbacks.ClickCallback;
import contexts.AuthMethod;
import hr.telleza.android.core.ui.mtoken.MTokenViewModel;
import hr.telleza.android.core.ui.widget.TokenProgressView;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_otp, under the name the data-binding mapper creates it by. */
public class FragmentOtpBinding extends ViewDataBinding implements ClickCallback {
   /**
    * Maps view ids to their slots in the bindings array; slot 0 is the root view.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.otp_text, 1);
      sViewsWithIds.put(R.id.progress_view, 2);
      sViewsWithIds.put(R.id.copy_button, 3);
   }
   public final TextView otpText;
   public final TokenProgressView progressView;
   private final View copyButton;
   private final ClickListener copyClick;
   /** Variable 13: the token view model; the progress view runs for its OTP time step and tells it when the step ends. */
   private MTokenViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentOtpBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentOtpBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.otpText = (TextView) bindings[1];
      this.progressView = (TokenProgressView) bindings[2];
      this.copyButton = (View) bindings[3];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      // Routes copy-button clicks to _internalCallbackOnClick on this binding, with source id 1.
      this.copyClick = new ClickListener(1, 0, this);
      invalidateAll();
   }

   /** The copy button: the view model's copyClick. */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      MTokenViewModel model = viewModel;
      // A tap before any view model is set does nothing.
      if (model != null) {
         model.getCopyClick().update(true);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId != 13) {
         return false;
      }
      this.viewModel = (MTokenViewModel) variable;
      synchronized(this) {
         dirtyFlags |= 1L;
      }
      requestRebind();
      return true;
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
      // The superclass was given zero observable slots, so no field change can concern this
      // binding.
      return false;
   }

   @Override
   protected void executeBindings() {
      // The flags are cleared without being read, because every pass re-applies all the bindings.
      synchronized(this) {
         dirtyFlags = 0L;
      }
      copyButton.setOnClickListener(copyClick);
      MTokenViewModel model = viewModel;
      if (model != null) {
         AuthMethod authMethod = model.getApp().getAuthMethod();
         // A missing authentication method or a null time step gives a duration of 0; otherwise
         // the Long step becomes the int duration, e.g. 30 stays 30.
         Long timeStep = authMethod == null ? null : authMethod.getTimestampSize(null);
         // The duration and the listener are left as they were while no view model is set.
         progressView.setExpirationDuration(timeStep == null ? 0 : timeStep.intValue());
         progressView.setOnTimerExpiredListener(model);
      }
   }
}
