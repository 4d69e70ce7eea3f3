/*
 * Base binding of an action menu item: one text view fixed at construction and the action
 * variable, whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import hr.telleza.services.ae.core.android.model.ActionAbstract;

/** The bound view of item_action_menu and its variable action (1). */
public abstract class ActionItemBinding extends ViewDataBinding {
  public final AppCompatTextView textView;
  protected ActionAbstract action;

  protected ActionItemBinding(Object bindingComponent, View root, AppCompatTextView textView) {
    // No local observable fields, so the count is 0.
    super(bindingComponent, root, 0);
    this.textView = textView;
  }

  public abstract void setAction(ActionAbstract action);
}
