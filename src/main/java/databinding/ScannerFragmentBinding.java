/*
 * Keeps the camera preview, its permission message, an element container and three buttons of one
 * scanner layout, together with the bindable view model. The subclass passes in the local field
 * count instead of it being fixed here. setViewModel is left to the subclass, while getViewModel
 * returns the stored value, which may be null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import screens.BarcodeScannerViewModel;

/** The bound views of fragment_adaptive_screen_barcode_scanner: camera preview, permission message, header, controls. */
public abstract class ScannerFragmentBinding extends ViewDataBinding {
   @NonNull
   public final PreviewView preview;

   @NonNull
   public final TextView enableCameraMsg;

   @NonNull
   public final FrameLayout elementContainer;

   @NonNull
   public final Button galleryButton;

   @NonNull
   public final Button flashButton;

   @NonNull
   public final Button closeButton;

   @Bindable
   protected BarcodeScannerViewModel mViewModel;

   protected ScannerFragmentBinding(Object bindingComponent, View root, int localFieldCount, PreviewView preview,
         TextView enableCameraMsg, FrameLayout elementContainer, Button galleryButton, Button flashButton,
         Button closeButton) {
      super(bindingComponent, root, localFieldCount);
      this.preview = preview;
      this.enableCameraMsg = enableCameraMsg;
      this.elementContainer = elementContainer;
      this.galleryButton = galleryButton;
      this.flashButton = flashButton;
      this.closeButton = closeButton;
   }

   public abstract void setViewModel(@Nullable BarcodeScannerViewModel viewModel);

   @Nullable
   public BarcodeScannerViewModel getViewModel() {
      return mViewModel;
   }
}
