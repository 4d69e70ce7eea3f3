/*
 * Binds the activation scan layout, which holds a bottom sheet with a subtitle and code entry, a
 * flash button, a camera preview and an arrow view. It takes no variables and observes nothing.
 * The constructor maps the eight id-listed views into public fields for other code to drive. Each
 * rebind pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.camera.view.PreviewView;
import hr.telleza.android.core.ui.widget.ArrowView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_activation_scan, under the name the data-binding mapper creates it by. */
public class FragmentActivationScanBinding extends ViewDataBinding {
   /**
    * View id to slot in the bindings array. Slot 0 is reserved for the root, so the ids start at
    * 1.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.bottom_sheet, 1);
      sViewsWithIds.put(R.id.subtitle, 2);
      sViewsWithIds.put(R.id.code_entry_container, 3);
      sViewsWithIds.put(R.id.code_input_layout, 4);
      sViewsWithIds.put(R.id.code_input, 5);
      sViewsWithIds.put(R.id.flash_button, 6);
      sViewsWithIds.put(R.id.preview_view, 7);
      sViewsWithIds.put(R.id.arrow_view, 8);
   }
   public final LinearLayout bottomSheet;
   public final TextView subtitle;
   public final LinearLayout codeEntryContainer;
   public final TextInputLayout codeInputLayout;
   public final TextInputEditText codeInput;
   public final ImageView flashButton;
   public final PreviewView previewView;
   public final ArrowView arrowView;
   private long dirtyFlags = -1L;

   public FragmentActivationScanBinding(View view, DataBindingComponent component) {
      // Nine slots: the root plus the eight ids listed above. No include layouts are used, hence
      // the null.
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private FragmentActivationScanBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Zero local fields are registered, since nothing in this layout is observed.
      super(component, root, 0);
      this.bottomSheet = (LinearLayout) bindings[1];
      this.subtitle = (TextView) bindings[2];
      this.codeEntryContainer = (LinearLayout) bindings[3];
      this.codeInputLayout = (TextInputLayout) bindings[4];
      this.codeInput = (TextInputEditText) bindings[5];
      this.flashButton = (ImageView) bindings[6];
      this.previewView = (PreviewView) bindings[7];
      this.arrowView = (ArrowView) bindings[8];
      ((View) bindings[0]).setTag(null);
      // Attaches this binding to the root so it can be looked up from the view.
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is rejected, because the layout declares none.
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
         // Only the flag is reset, because the views are driven from outside this binding.
         dirtyFlags = 0L;
      }
   }
}
