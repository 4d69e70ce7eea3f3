/*
 * Abstract base holding element_ae_promo_message's page indicator and ViewPager2, which a subclass
 * passes in. It also has a protected view model field that this class neither sets nor reads.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import hr.telleza.android.core.ui.adaptive.elements.base.AEPromoMessageViewModel;
import hr.telleza.android.core.ui.widget.CirclePageIndicator;

/** The bound views of element_ae_promo_message and its variable viewModel (13). */
public abstract class PageIndicatorBindingBase extends ViewDataBinding {
  public final CirclePageIndicator pageIndicator;
  public final ViewPager2 viewPager;
  protected AEPromoMessageViewModel viewModel;

  protected PageIndicatorBindingBase(Object bindingComponent, View root, CirclePageIndicator pageIndicator,
      ViewPager2 viewPager) {
    // No observed fields are declared, so the slot count is 0.
    super(bindingComponent, root, 0);
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }
}
