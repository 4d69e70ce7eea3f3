/*
 * Binds the multiselect dialog layout to its view model and shows the dialog's title and button
 * texts. mapBindings fills nine slots: 0 is the root, 1 to 7 come from the id table, and 8 is the
 * title, which is not in the table and is found by its binding tag. setVariable stores the model
 * for id 13 and requests a rebind. executeBindings then reads the model's data and writes the
 * three texts, clearing them when there is no model or no data. No fields are observed, so later
 * changes inside the data reach the views only through another setVariable or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import app.actionmenu.ActionMultiselectViewModel;
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_action_multiselect_dialog, under the name the data-binding mapper creates it by. */
public class FragmentActionMultiselectDialogBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, and
    * slot 8 for the title is absent because that view is found by tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.app_bar, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.header, 3);
      sViewsWithIds.put(R.id.select_all, 4);
      sViewsWithIds.put(R.id.list, 5);
      sViewsWithIds.put(R.id.cancel_button, 6);
      sViewsWithIds.put(R.id.confirm_button, 7);
   }
   public final AppBarLayout appBar;
   public final Toolbar toolbar;
   public final LinearLayout header;
   public final CheckBox selectAll;
   public final RecyclerView list;
   public final Button cancelButton;
   public final Button confirmButton;
   public final TextView titleView;
   private ActionMultiselectViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentActionMultiselectDialogBinding(View view, DataBindingComponent component) {
      // Nine slots: the root, the seven ids listed above and the title view.
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private FragmentActionMultiselectDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Zero local fields are registered, so onFieldChange never has anything to handle.
      super(component, root, 0);
      this.appBar = (AppBarLayout) bindings[1];
      this.toolbar = (Toolbar) bindings[2];
      this.header = (LinearLayout) bindings[3];
      this.selectAll = (CheckBox) bindings[4];
      this.list = (RecyclerView) bindings[5];
      this.cancelButton = (Button) bindings[6];
      this.confirmButton = (Button) bindings[7];
      this.titleView = (TextView) bindings[8];
      // Clears the binding tag that mapBindings used to find the title.
      this.titleView.setTag(null);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Id 13 is the dialog's view model.
      if (13 != variableId) {
         return false;
      }
      this.viewModel = (ActionMultiselectViewModel) variable;
      synchronized(this) {
         // Adds bit 2 to whatever is pending. executeBindings reads no bits, so any non-zero value
         // leads to a full pass.
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields were registered, so there is never a field change to react to.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
      // The title and the buttons show the dialog's texts: a button's text is its action's target.
      ActionMultiselectDialog data = viewModel == null ? null : viewModel.getData();
      // With no view model, or a model whose data is null, all three texts are set to null, so
      // text left from a previous model is cleared.
      TextViewBindingAdapter.setText(this.titleView, data == null ? null : data.getDialogTitle());
      // Requires a select button with an action whenever data is present, because only the cancel
      // button is checked for absence.
      TextViewBindingAdapter.setText(this.confirmButton, data == null ? null : data.getSelectButton().getAction().getTarget());
      // A missing cancel button gives null text. For example, data whose getCancelButton() returns
      // null leaves cancelButton without text, while the title and confirm text are still set.
      TextViewBindingAdapter.setText(this.cancelButton, data == null || data.getCancelButton() == null ? null : data.getCancelButton().getAction().getTarget());
   }
}
