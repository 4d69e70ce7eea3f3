/*
 * Base of the generated binding for one page of the product picker. It keeps the card and its
 * three controls plus a nested overlay binding. It declares abstract setters for the page model,
 * the holder and a content margin, with getters for the first two only.
 */
package app.binding;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import app.productpicker.ProductPageViewHolder;
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage;

/** The bound views and variables of view_product_page: productViewPage (11), holder (5), overlayMessageMarginEnd (7). */
public abstract class ProductPageBinding extends ViewDataBinding {
   public final CardView cardView;
   public final View amountVisibilityButton;
   public final View currency;
   public final View detailsButton;
   /**
    * A nested binding for an included layout, not a view; the overlay's own views are reached
    * through it.
    */
   public final PageOverlayBindingBase overlayBinding;
   protected ProductViewPage mViewPage;
   protected ProductPageViewHolder mHolder;
   /**
    * No getter is declared for this value here.
    */
   protected Integer mContentMargin;

   protected ProductPageBinding(Object bindingComponent, View root, CardView cardView, View amountVisibilityButton, View currency, View detailsButton, PageOverlayBindingBase overlayBinding) {
      super(bindingComponent, root, 1);
      this.cardView = cardView;
      this.amountVisibilityButton = amountVisibilityButton;
      this.currency = currency;
      this.detailsButton = detailsButton;
      this.overlayBinding = overlayBinding;
   }

   public abstract void setViewPage(ProductViewPage viewPage);

   public ProductViewPage getViewPage() {
      return mViewPage;
   }

   public abstract void setHolder(ProductPageViewHolder holder);

   public ProductPageViewHolder getHolder() {
      return mHolder;
   }

   public abstract void setContentMargin(Integer contentMargin);
}
