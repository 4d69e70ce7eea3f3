package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.CheckedImageView;
import hr.telleza.services.ae.core.ui.android.model.IconSelectorItem;

/**
 * Exposes an icon selector item's checkable icon and label. Subclasses keep the bound item in
 * mIconItem, set through setIconItem.
 */
public abstract class IconSelectorItemBinding extends ViewDataBinding {

  @NonNull
  public final CheckedImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @Bindable
  public IconSelectorItem mIconItem;

  public IconSelectorItemBinding(Object _bindingComponent, View _root,
      CheckedImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setIconItem(@Nullable IconSelectorItem iconItem);

  @Nullable
  public IconSelectorItem getIconItem() {
    return mIconItem;
  }
}
