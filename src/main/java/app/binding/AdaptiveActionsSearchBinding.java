package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.core.ui.adaptive.actions.AdaptiveActionsHandler;

/**
 * Exposes the search layout's container, result list, search view and title. Subclasses keep the
 * bound actions handler in mActions.
 */
public abstract class AdaptiveActionsSearchBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  public AdaptiveActionsHandler mActions;

  public AdaptiveActionsSearchBinding(Object _bindingComponent, View _root,
      LinearLayout container, RecyclerView list, SearchView searchView, AppCompatTextView title) {
    // Zero observable slots: the handler is bound, not observed.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.list = list;
    this.searchView = searchView;
    this.title = title;
  }
}
