package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_token_scan, under the name the data-binding mapper creates it by. */
public class FragmentTokenScanBinding extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.title_text, 1);
      sViewsWithIds.put(R.id.flash_button, 2);
      sViewsWithIds.put(R.id.preview_view, 3);
   }
   public final TextView titleText;
   public final ImageView flashButton;
   public final PreviewView previewView;
   private long dirtyFlags = -1L;

   public FragmentTokenScanBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private FragmentTokenScanBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.titleText = (TextView) bindings[1];
      this.flashButton = (ImageView) bindings[2];
      this.previewView = (PreviewView) bindings[3];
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
