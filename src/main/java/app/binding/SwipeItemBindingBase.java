/*
 * Base of the generated binding for a list row with swipe actions. The constructor stores the
 * check box, the action container, the title and subtitle, three images and the swiping layer as
 * final fields. The row holder sits in a protected field. The class declares no setters and
 * observes no fields, as the zero count given to ViewDataBinding shows.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.list.holders.SwipeElementHolder;
import hr.telleza.android.core.ui.widget.SwipingLayerLayout;

/** The bound views of element_le_swipe_actions and its variable holder (5). */
public abstract class SwipeItemBindingBase extends ViewDataBinding {
  public final MaterialCheckBox checkBox;
  public final LinearLayout actionContainer;
  public final AppCompatTextView subtitleView;
  public final ImageView leadingImageView;
  public final SwipingLayerLayout swipingLayer;
  public final AppCompatTextView titleView;
  public final ImageView primaryIconView;
  public final ImageView secondaryIconView;
  /**
   * No accessor is declared here, so only subclasses and this package can read or assign it.
   */
  protected SwipeElementHolder holder;

  protected SwipeItemBindingBase(Object bindingComponent, View root, MaterialCheckBox checkBox, LinearLayout actionContainer,
      AppCompatTextView subtitleView, ImageView leadingImageView, SwipingLayerLayout swipingLayer, AppCompatTextView titleView,
      ImageView primaryIconView, ImageView secondaryIconView) {
    super(bindingComponent, root, 0);
    this.checkBox = checkBox;
    this.actionContainer = actionContainer;
    this.subtitleView = subtitleView;
    this.leadingImageView = leadingImageView;
    this.swipingLayer = swipingLayer;
    this.titleView = titleView;
    this.primaryIconView = primaryIconView;
    this.secondaryIconView = secondaryIconView;
  }
}
