/*
 * Concrete binding that finds the toolbar and the PDF view by id and passes both to its
 * superclass. At construction it maps three slots, retags the root with this binding and
 * invalidates. As it takes no variables and observes no fields, executeBindings merely clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.PdfViewerBinding;
import i4.PDFView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_pdf_viewer, under the name the data-binding mapper creates it by. */
public final class ActivityPdfViewerBinding extends PdfViewerBinding {
   /**
    * The toolbar goes to slot 1 and the PDF view to slot 2, with the root in slot 0.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.pdfView, 2);
   }
   private long dirtyFlags = -1L;

   public ActivityPdfViewerBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private ActivityPdfViewerBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The superclass takes the PDF view first and the toolbar second, the reverse of their slot
      // numbers. The indices must therefore follow the map, not the argument order.
      super(component, root, (PDFView) bindings[2], (Toolbar) bindings[1]);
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
