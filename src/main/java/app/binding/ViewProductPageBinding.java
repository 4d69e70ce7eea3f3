/*
 * Binds a product page card whose overlay comes from an included layout with its own binding; that
 * overlay binding is handed to the base class along with the card and three other views. Setting
 * the view page or the content margin records a dirty bit, notifies observers of this binding and
 * schedules a rebind. executeBindings then pushes the page's overlay and the margin into the
 * overlay binding and runs that binding at once. Invalidation and the pending check also reach the
 * overlay binding, so the two refresh together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.productpicker.ProductPageViewHolder;
import hr.telleza.services.ae.core.ui.android.model.ProductViewPage;

import rs.telleza.android.ae.adriatic.R;

/** The binding of view_product_page, under the name the data-binding mapper creates it by. */
public class ViewProductPageBinding extends ProductPageBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      // The include sits under slot 0, the root; its tag is item_view_page_overlay, and its
      // binding is placed in slot 5 of the six slots.
      sIncludes.setIncludes(0, new String[] {"item_view_page_overlay"}, new int[] {5}, new int[] {R.layout.item_view_page_overlay});
      sViewsWithIds.put(R.id.card_view, 1);
      sViewsWithIds.put(R.id.amount_visibility_button, 2);
      sViewsWithIds.put(R.id.currency, 3);
      sViewsWithIds.put(R.id.details_button, 4);
   }
   private long dirtyFlags = -1L;

   public ViewProductPageBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
   }

   private ViewProductPageBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (CardView) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (PageOverlayBindingBase) bindings[5]);
      ((View) bindings[0]).setTag(null);
      // Makes this binding the overlay binding's container, so the overlay's own rebind requests
      // are routed through this one.
      setContainedBinding(this.overlayBinding);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId == 11) {
         setViewPage((ProductViewPage) variable);
      } else if (variableId == 5) {
         setHolder((ProductPageViewHolder) variable);
      } else if (variableId == 7) {
         setContentMargin((Integer) variable);
      } else {
         return false;
      }
      return true;
   }

   @Override
   public void setViewPage(ProductViewPage viewPage) {
      this.mViewPage = viewPage;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
   }

   @Override
   public void setHolder(ProductPageViewHolder holder) {
      this.mHolder = holder;
   }

   @Override
   public void setContentMargin(Integer contentMargin) {
      this.mContentMargin = contentMargin;
      synchronized(this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 0x4L;
      }
      overlayBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      return overlayBinding.hasPendingBindings();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         // Copies and clears the bits under the lock, so a setter that runs during this pass sets
         // its bit again for the next pass.
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      // The page's overlay and the content margin go to the included overlay layout.
      if ((flags & 0x5L) != 0L) {
         // The mask 0x5 covers the page bit and the all-dirty bit that invalidateAll sets. A lone
         // setContentMargin leaves flags at 0x2, and 0x2 & 0x5 is 0, so the overlay is left as it
         // was. A null page sets a null overlay.
         overlayBinding.setOverlay(mViewPage != null ? mViewPage.getOverlay() : null);
      }
      if ((flags & 0x6L) != 0L) {
         overlayBinding.setMarginEnd2(mContentMargin);
      }
      executeBindingsOn(overlayBinding);
   }
}
