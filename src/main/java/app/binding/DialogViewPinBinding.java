/*
 * Fills a PIN dialog's title and info TextViews from a CardPinViewModel. The view model arrives
 * through setVariable with id 13, which sets the dirty bit and requests a rebind. executeBindings
 * then reads getPin() for the screen title and styled info. No observable fields are registered,
 * so later changes inside the view model show only after another setVariable or invalidateAll. The
 * token progress view is only exposed as a field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cardpin.CardPinViewModel;
import hr.telleza.android.core.ui.widget.TokenProgressView;
import hr.telleza.services.ae.core.android.model.StyledString;
import styling.StyledStringSpansKt;

import rs.telleza.android.ae.adriatic.R;

/** The binding of dialog_view_pin, under the name the data-binding mapper creates it by. */
public class DialogViewPinBinding extends ViewDataBinding {
   /**
    * Maps three view ids to slots 1 through 3; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.token_progress_view, 1);
      sViewsWithIds.put(R.id.title_text, 2);
      sViewsWithIds.put(R.id.info_text, 3);
   }
   public final TokenProgressView tokenProgressView;
   public final TextView titleText;
   public final TextView infoText;
   /** Variable 13: the card PIN's view model; its action's title and info are shown. */
   private CardPinViewModel viewModel;
   /**
    * Starts at -1 (all bits set) until invalidateAll sets it to 1; guarded by synchronized(this).
    */
   private long dirtyFlags = -1L;

   public DialogViewPinBinding(View view, DataBindingComponent component) {
      // Four slots: the root plus the three mapped views.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private DialogViewPinBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.tokenProgressView = (TokenProgressView) bindings[1];
      this.titleText = (TextView) bindings[2];
      this.infoText = (TextView) bindings[3];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Only id 13 is accepted; any other id returns false and leaves the current model in place.
      if (variableId != 13) {
         return false;
      }
      this.viewModel = (CardPinViewModel) variable;
      synchronized(this) {
         // ORs the bit so any pending invalidate is kept, then schedules a pass.
         dirtyFlags |= 1L;
      }
      requestRebind();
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
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Clearing the flag before reading the model means a setVariable that lands during the
         // pass sets the bit again and gets its own pass.
         dirtyFlags = 0L;
      }
      CardPinViewModel model = viewModel;
      // With no model the texts keep whatever they showed before; nothing is cleared.
      if (model != null) {
         StyledString info = model.getPin().getStyledInfo();
         titleText.setText(model.getPin().getScreenTitle());
         // A null styled info sets the info text to null. Otherwise toSpanned converts the
         // StyledString into a Spanned for the TextView.
         infoText.setText(info == null ? null : StyledStringSpansKt.toSpanned(info));
      }
   }
}
