/*
 * Binds fragment_token_scan: it maps the title, flash button, camera preview and two action views,
 * keeps an MTokenViewModel set through variable 13, and wires both action views to listeners that
 * call back into _internalCallbackOnClick. The source id each listener carries decides which of
 * the view model's request objects is updated. Listeners are attached only on a full rebind, and
 * the view model is read when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.ClickCallback;
import hr.telleza.android.core.ui.mtoken.MTokenViewModel;
import kotlin.Unit;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_token_scan, under the name the data-binding mapper creates it by. */
public class FragmentTokenScanBinding extends ViewDataBinding implements ClickCallback {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.title_text, 1);
      sViewsWithIds.put(R.id.flash_button, 2);
      sViewsWithIds.put(R.id.preview_view, 3);
      sViewsWithIds.put(R.id.otp_button, 4);
      sViewsWithIds.put(R.id.mds_button, 5);
   }
   public final TextView titleText;
   public final ImageView flashButton;
   public final PreviewView previewView;
   /**
    * Held privately as plain views and used only to attach click listeners.
    */
   private final View otpButton;
   private final View mdsButton;
   private final ClickListener otpClick;
   private final ClickListener mdsClick;
   private MTokenViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentTokenScanBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private FragmentTokenScanBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.titleText = (TextView) bindings[1];
      this.flashButton = (ImageView) bindings[2];
      this.previewView = (PreviewView) bindings[3];
      this.otpButton = (View) bindings[4];
      this.mdsButton = (View) bindings[5];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      // Source id 1 selects the OTP request in _internalCallbackOnClick. The mds listener uses 2,
      // and any id other than 1 goes to the MDS request.
      this.otpClick = new ClickListener(1, 0, this);
      this.mdsClick = new ClickListener(2, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         this.viewModel = (MTokenViewModel) variable;
         synchronized(this) {
            // Bit 1 records a view model change. executeBindings ignores it, so the listeners
            // already attached stay in place and read the new model on the next click.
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
      MTokenViewModel viewModel = this.viewModel;
      // With no view model set, a click is dropped. For sourceId 1, update(Unit.INSTANCE) is
      // called on the object from getOtpRequested; for 2, or any other id, on the one from
      // getMdsRequested.
      if (viewModel != null) {
         (sourceId == 1 ? viewModel.getOtpRequested() : viewModel.getMdsRequested()).update(Unit.INSTANCE);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 is the only bit executeBindings tests. Flags 2 gives 2 & 2 = 2 and attaches both
         // listeners, while flags 1 from setVariable gives 0.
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
      if ((dirtyFlags & 2L) != 0L) {
         this.otpButton.setOnClickListener(this.otpClick);
         this.mdsButton.setOnClickListener(this.mdsClick);
      }
   }
}
