package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/** The binding of fragment_token_confirmation, under the name the data-binding mapper creates it by. */
public class FragmentTokenConfirmationBinding extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.icon, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.info, 3);
      sViewsWithIds.put(R.id.close_button, 4);
   }
   public final ImageView icon;
   public final TextView title;
   public final TextView info;
   public final Button closeButton;
   private long dirtyFlags = -1L;

   public FragmentTokenConfirmationBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentTokenConfirmationBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.icon = (ImageView) bindings[1];
      this.title = (TextView) bindings[2];
      this.info = (TextView) bindings[3];
      this.closeButton = (Button) bindings[4];
      ((View) bindings[0]).setTag(null);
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
