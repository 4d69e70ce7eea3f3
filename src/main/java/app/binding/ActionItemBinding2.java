/*
 * Declares the view fields of a list item layout with a title, subtitle, icon, close button and
 * root layout, plus the item view model that a subclass applies through setViewModel. The zero
 * passed to the super constructor is the count of observed local fields, so this base registers no
 * observables itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lists.ListItemViewModel;

public abstract class ActionItemBinding2 extends ViewDataBinding {
   public static final int NO_ID = 0;
   public final ImageButton closeButton;
   public final ImageView iconView;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleView;
   public final TextView titleView;
   public ListItemViewModel viewModel;

   public ActionItemBinding2(Object bindingComponent, View root, TextView titleView, ImageButton closeButton, ConstraintLayout rootLayout, ImageView iconView, TextView subtitleView) {
      super(bindingComponent, root, 0);
      this.titleView = titleView;
      this.closeButton = closeButton;
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
   }

   public abstract void setViewModel(ListItemViewModel viewModel);
}
