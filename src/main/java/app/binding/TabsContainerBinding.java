package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import grouptabs.AEGroupTabsViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Exposes a frame container and a tab layout. Subclasses keep the bound AEGroupTabsViewModel in
 * mViewModel.
 */
public abstract class TabsContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  public AEGroupTabsViewModel mViewModel;

  public TabsContainerBinding(Object _bindingComponent, View _root,
      FrameLayout container, TabLayout tabLayout) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.tabLayout = tabLayout;
  }
}
