/*
 * Holds the PDF view and the toolbar of one inflated viewer layout, with no observable local
 * fields and no variables of its own.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import i4.PDFView;

/** The bound views of activity_pdf_viewer. */
public abstract class PdfViewerBinding extends ViewDataBinding {
   public final PDFView pdfView;

   public final Toolbar toolbar;

   protected PdfViewerBinding(Object bindingComponent, View root, PDFView pdfView, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.pdfView = pdfView;
      this.toolbar = toolbar;
   }
}
