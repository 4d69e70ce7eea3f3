/*
 * Abstract base holding item_view_page_overlay's icon, label and overlay view. Its protected
 * fields for the overlay model and the end margin are filled by subclasses through the two
 * abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay;

/** The bound views and variables of item_view_page_overlay: overlay (14) and marginEnd (7). */
public abstract class PageOverlayBindingBase extends ViewDataBinding {
  public final AppCompatImageView icon;
  public final AppCompatTextView label;
  public final View overlay;
  /**
   * Holds the value given to setOverlay; this class never reads it.
   */
  protected ViewPageOverlay mOverlay;
  protected Integer marginEnd;

  protected PageOverlayBindingBase(Object bindingComponent, View root, AppCompatImageView icon, AppCompatTextView label, View overlay) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.label = label;
    this.overlay = overlay;
  }

  public abstract void setOverlay(ViewPageOverlay overlay);

  /**
   * Takes a boxed Integer, so a subclass may receive null.
   */
  public abstract void setMarginEnd2(Integer marginEnd);
}
