/*
 * Base of the generated binding for a contact row with a check box, a title and an icon, plus an
 * abstract setter for its item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import fb.SelectableItem;

/** The bound views of viewholder_contact and its variable item (5). */
public abstract class SelectableItemBindingBase extends ViewDataBinding {
  public final MaterialCheckBox checkBox;
  public final TextView titleView;
  public final ImageView iconView;
  /**
   * No getter is declared here; the observable-field count of 1 in the constructor lets
   * ViewDataBinding observe one field of the layout.
   */
  protected SelectableItem item;

  protected SelectableItemBindingBase(Object bindingComponent, View root, MaterialCheckBox checkBox, TextView titleView, ImageView iconView) {
    super(bindingComponent, root, 1);
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setItem(SelectableItem item);
}
