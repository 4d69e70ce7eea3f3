/*
 * Binds the barcode scanner screen to a BarcodeScannerViewModel. The six id-listed views are
 * passed to the ScannerFragmentBinding superclass, which holds the view fields and mViewModel used
 * here. setViewModel, called directly or through setVariable with id 13, stores the model and
 * schedules a rebind. executeBindings then sets the camera-permission text and wires the gallery,
 * flash and close buttons to push updates into the model. Without a model a pass changes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ScannerFragmentBinding;
import kotlin.Unit;
import rs.telleza.android.ae.adriatic.R;
import screens.BarcodeScannerViewModel;

/** The binding of fragment_adaptive_screen_barcode_scanner, under the name the data-binding mapper creates it by. */
public class FragmentAdaptiveScreenBarcodeScannerBinding extends ScannerFragmentBinding {
   /**
    * Maps each view id to slots 1 to 6, in the order the superclass constructor takes them.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.preview, 1);
      sViewsWithIds.put(R.id.enable_camera_msg, 2);
      sViewsWithIds.put(R.id.element_container, 3);
      sViewsWithIds.put(R.id.gallery_button, 4);
      sViewsWithIds.put(R.id.flash_button, 5);
      sViewsWithIds.put(R.id.close_button, 6);
   }
   private long dirtyFlags = -1L;

   public FragmentAdaptiveScreenBarcodeScannerBinding(View view, DataBindingComponent component) {
      // The array has eight slots, of which this class reads slots 0 to 6.
      this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
   }

   private FragmentAdaptiveScreenBarcodeScannerBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Registers zero observable fields and hands the six views up in slot order 1 to 6.
      super(component, root, 0, (PreviewView) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[3],
            (Button) bindings[4], (Button) bindings[5], (Button) bindings[6]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         // Routed through setViewModel so that both entry points mark the binding dirty, notify
         // property 13 and request a rebind.
         setViewModel((BarcodeScannerViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setViewModel(BarcodeScannerViewModel viewModel) {
      mViewModel = viewModel;
      synchronized(this) {
         // executeBindings reads no bits, so this just makes the binding pending.
         dirtyFlags |= 1L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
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
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
      BarcodeScannerViewModel viewModel = mViewModel;
      // With no model, the label and click listeners from a previous pass stay as they were.
      if (viewModel != null) {
         enableCameraMsg.setText(viewModel.getBarcodeScanner().getPermissionLabel());
         // Each press pushes a Unit into pickImage, because the button carries no data of its own.
         galleryButton.setOnClickListener(v -> viewModel.getPickImage().update(Unit.INSTANCE));
         flashButton.setOnClickListener(v -> {
            Boolean enabled = viewModel.getTorchEnabled().getValue();
            // Toggles the torch: null or false becomes true, and true becomes false. For example,
            // a null value on the first press turns the torch on.
            viewModel.getTorchEnabled().update(enabled == null || !enabled);
         });
         // Each press pushes a Unit into closeScreen.
         closeButton.setOnClickListener(v -> viewModel.getCloseScreen().update(Unit.INSTANCE));
      }
   }
}
