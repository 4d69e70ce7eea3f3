package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** The bound views of activity_pdf_viewer. */
public abstract class PdfViewerBinding extends ViewDataBinding {
   public final Toolbar toolbar;

   protected PdfViewerBinding(Object bindingComponent, View root, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
