/*
 * Holds the pager, the action button and the two background views of one product swipe layout,
 * plus the view model set through setViewModel. The super call passes 0 observable local fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerViewModel;

/** The bound views of element_ae_product_swipe_view_pager. */
public abstract class AEProductSwipeViewPagerBinding extends ViewDataBinding {
   public final ViewPager2 pager;
   public final Button actionButton;
   public final View topBackground;
   public final View bottomBackground;
   /**
    * Stays null unless a subclass assigns it; getViewModel only returns it, so it gives null
    * before then.
    */
   protected AEProductSwipeViewPagerViewModel mViewModel;

   protected AEProductSwipeViewPagerBinding(Object bindingComponent, View root, ViewPager2 pager, Button actionButton, View topBackground, View bottomBackground) {
      super(bindingComponent, root, 0);
      this.pager = pager;
      this.actionButton = actionButton;
      this.topBackground = topBackground;
      this.bottomBackground = bottomBackground;
   }

   public abstract void setViewModel(AEProductSwipeViewPagerViewModel viewModel);

   public AEProductSwipeViewPagerViewModel getViewModel() {
      return mViewModel;
   }
}
