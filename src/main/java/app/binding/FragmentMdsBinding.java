/*
 * Binds the MDS display, handing the text view and token progress view to MdsLayoutBinding. When
 * the MTokenViewModel in variable id 13 is set, a rebind sets the progress view's duration from an
 * integer resource and makes the model its expiry listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.mtoken.MTokenViewModel;
import hr.telleza.android.core.ui.widget.TokenProgressView;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_mds, under the name the data-binding mapper creates it by. */
public final class FragmentMdsBinding extends MdsLayoutBinding {
   /**
    * Slot 1 holds the MDS text and slot 2 the progress view; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.mds_text, 1);
      sViewsWithIds.put(R.id.token_progress, 2);
   }
   /** Variable 13: the token view model; the progress view counts down the MDS display time and tells it when that ends. */
   private MTokenViewModel viewModel;
   private long dirtyFlags = -1L;

   public FragmentMdsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
   }

   private FragmentMdsBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (TextView) bindings[1], (TokenProgressView) bindings[2]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (variableId != 13) {
         return false;
      }
      this.viewModel = (MTokenViewModel) variable;
      synchronized(this) {
         // Setting the model raises the same bit as invalidateAll, and the pass below rebinds
         // everything regardless.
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
         dirtyFlags = 0L;
      }
      MTokenViewModel model = viewModel;
      // Without a model, the progress view is left as it was.
      if (model != null) {
         // The duration is read from resources on each pass, so changing it needs only the integer
         // resource.
         tokenProgress.setExpirationDuration(getRoot().getResources().getInteger(R.integer.token_mds_display_seconds));
         // The model itself is passed as the listener, so MTokenViewModel must implement the
         // progress view's expiry listener type.
         tokenProgress.setOnTimerExpiredListener(model);
      }
   }
}
