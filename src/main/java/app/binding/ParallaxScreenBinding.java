/*
 * Base of the generated binding for a collapsing screen. The constructor receives the
 * already-inflated coordinator, app bar and three frame containers and keeps them in final fields.
 * A concrete subclass supplies setViewModel for the one bindable variable. Callers place their own
 * views in the containers, and this class only holds the references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

import screens.ParallaxViewModel;

/** The bound views of fragment_adaptive_screen_parallax: the coordinator, its app bar with top and content, the footer. */
public abstract class ParallaxScreenBinding extends ViewDataBinding {
   @NonNull
   public final CoordinatorLayout coordinator;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final FrameLayout topContainer;

   @NonNull
   public final FrameLayout contentContainer;

   @NonNull
   public final FrameLayout footerContainer;

   /**
    * Nothing in this class assigns it, so getViewModel returns null until a subclass sets it.
    */
   @Bindable
   protected ParallaxViewModel mViewModel;

   /**
    * localFieldCount goes straight to ViewDataBinding, which sizes its observers for the layout's
    * observable fields from it; the five views are stored as given.
    */
   protected ParallaxScreenBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator,
         AppBarLayout appBar, FrameLayout topContainer, FrameLayout contentContainer, FrameLayout footerContainer) {
      super(bindingComponent, root, localFieldCount);
      this.coordinator = coordinator;
      this.appBar = appBar;
      this.topContainer = topContainer;
      this.contentContainer = contentContainer;
      this.footerContainer = footerContainer;
   }

   public abstract void setViewModel(@Nullable ParallaxViewModel viewModel);

   @Nullable
   public ParallaxViewModel getViewModel() {
      return mViewModel;
   }
}
