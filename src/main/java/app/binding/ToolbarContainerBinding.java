package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout's frame container, content column and toolbar. The zero passed up means no
 * observable fields are tracked.
 */
public abstract class ToolbarContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarContainerBinding(Object _bindingComponent, View _root,
      FrameLayout container, LinearLayout contentLayout, Toolbar toolbar) {
    // No observable field slots are reserved, so this layout never rebinds on its own.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }
}
