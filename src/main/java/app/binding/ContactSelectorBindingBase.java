/*
 * Abstract base that stores the contact selector's six views as non-null public fields and keeps
 * the view model for its subclass. Its constructor is public and reserves one observed-field slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.core.ui.contacts.ActionContactSelectorViewModel;
import hr.telleza.android.core.ui.widget.AEToolbarView;

/**
 * dialog_contact_selector: toolbar, search, the "selected only" switch, the contact list with its header
 * (the selected count) and the cancel and select buttons. Variable 13 is the view model.
 */
public abstract class ContactSelectorBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final AEToolbarView toolbar;

  @NonNull
  public final TextView listHeader;

  /**
   * Protected with no setter here, so only a subclass can assign it; it starts null.
   */
  protected ActionContactSelectorViewModel viewModel;

  public ContactSelectorBindingBase(Object _bindingComponent, View _root, AppCompatButton selectButton,
      RecyclerView list, SearchView searchView, SwitchCompat switchView, AEToolbarView toolbar, TextView listHeader) {
    // The third argument reserves one observed-field slot. The views are assigned after super
    // returns, in the constructor's parameter order.
    super(_bindingComponent, _root, 1);
    this.selectButton = selectButton;
    this.list = list;
    this.searchView = searchView;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.listHeader = listHeader;
  }
}
