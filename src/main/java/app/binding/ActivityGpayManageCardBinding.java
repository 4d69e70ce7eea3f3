/*
 * Binds the card-management layout directly on ViewDataBinding, exposing its name label and two
 * buttons as public fields read from the mapped view array. The constructor maps four slots and
 * assigns the fields. It then clears the root tag and registers this binding on the root before
 * invalidateAll schedules the first pass. With no variables and no observed fields,
 * executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of activity_gpay_manage_card, under the name the data-binding mapper creates it by. */
public class ActivityGpayManageCardBinding extends ViewDataBinding {
   /**
    * Id-to-slot map for mapBindings: card name 1, open button 2, remove button 3. The root takes
    * slot 0, hence the array size of 4.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.card_name, 1);
      sViewsWithIds.put(R.id.open_in_wallet, 2);
      sViewsWithIds.put(R.id.remove_from_wallet, 3);
   }
   public final TextView cardName;
   public final Button openInWallet;
   public final Button removeFromWallet;
   private long dirtyFlags = -1L;

   public ActivityGpayManageCardBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private ActivityGpayManageCardBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.cardName = (TextView) bindings[1];
      this.openInWallet = (Button) bindings[2];
      this.removeFromWallet = (Button) bindings[3];
      ((View) bindings[0]).setTag(null);
      // Runs after the root's inflated tag has been cleared and stores this binding on the root in
      // its place, so the binding can later be looked up from the view.
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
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
   }
}
