/*
 * Binds item_file_upload. The file name, set through variable 4 or setFileName, is copied into the
 * file-name text on the next rebind. Variable 13 is only stored as the view model and never
 * reaches the views. setFileName marks the binding dirty and requests a rebind, and
 * executeBindings then writes the stored name whenever any flag is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rs.telleza.android.ae.adriatic.R;

/** The binding of item_file_upload, under the name the data-binding mapper creates it by. */
public class ItemFileUploadBinding extends ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.file_name_text, 1);
   }
   public final TextView fileNameText;
   private Object mViewModel;
   private String mFileName;
   private long dirtyFlags = -1L;

   public ItemFileUploadBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private ItemFileUploadBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0);
      this.fileNameText = (TextView) bindings[1];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Variable 13 accepts any object, since it is cast to Object. Variable 4 must be a String,
      // or the cast throws ClassCastException.
      if (variableId == 13) {
         setViewModel((Object) variable);
         return true;
      }
      if (variableId == 4) {
         setFileName((String) variable);
         return true;
      }
      return false;
   }

   public void setViewModel(Object viewModel) {
      // Only stores the value: no flag is set and no rebind is requested.
      this.mViewModel = viewModel;
   }

   public Object getViewModel() {
      return mViewModel;
   }

   public void setFileName(String fileName) {
      this.mFileName = fileName;
      synchronized(this) {
         dirtyFlags |= 1L;
      }
      // Notifies listeners of property 4 before scheduling the rebind that writes the text.
      notifyPropertyChanged(4);
      super.requestRebind();
   }

   public String getFileName() {
      return mFileName;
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
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      // Any set bit rewrites the text. After the constructor's invalidateAll (flags 1), the text
      // is set from mFileName, which stays null until a name arrives.
      if (flags != 0L) {
         TextViewBindingAdapter.setText(fileNameText, mFileName);
      }
   }
}
