/*
 * Three LiveData of the view model sit in registration slots 0 to 2. A change in one raises bit 1
 * << slot, and executeBindings then re-reads only the values and views that bit covers. The text
 * watchers and click listener are attached once, on the pass after invalidateAll, and each
 * keystroke or tap reads the current model, which may be null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import bindings.GenerateMdsBinding;
import callbacks.ClickCallback;
import com.google.android.material.textfield.TextInputLayout;
import hr.telleza.android.core.ui.mtoken.MTokenViewModel;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

/**
 * The binding of fragment_generate_mds, under the name the data-binding mapper creates it by: the two MDS inputs are
 * bound both ways to the view model's pin and password, the generate button is enabled while they are valid.
 */
public final class FragmentGenerateMdsBinding extends GenerateMdsBinding implements ClickCallback {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.input_text_label, 1);
      sViewsWithIds.put(R.id.mds_input_1, 2);
      sViewsWithIds.put(R.id.mds_input_2, 3);
      sViewsWithIds.put(R.id.generate_button, 4);
   }
   private final EditText mdsInput1;
   private final EditText mdsInput2;
   private final Button generateButton;
   private final ClickListener generateClick;
   private MTokenViewModel viewModel;
   // 0x1 viewModel.pin, 0x2 viewModel.password, 0x4 viewModel.valid, 0x8 viewModel, 0x10 all
   private long dirtyFlags = -1L;

   /**
    * Runs on each edit of the first field and writes its text into pin. The resulting LiveData
    * change brings a rebind whose setText finds the same text and leaves the field alone, which
    * ends the loop.
    */
   private final InverseBindingListener mdsInput1TextChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(mdsInput1);
         MTokenViewModel viewModel = FragmentGenerateMdsBinding.this.viewModel;
         if (viewModel != null) {
            viewModel.getPin().setValue(text);
         }
      }
   };

   /**
    * Makes the same round trip for the second field and password.
    */
   private final InverseBindingListener mdsInput2TextChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(mdsInput2);
         MTokenViewModel viewModel = FragmentGenerateMdsBinding.this.viewModel;
         if (viewModel != null) {
            viewModel.getPassword().setValue(text);
         }
      }
   };

   public FragmentGenerateMdsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private FragmentGenerateMdsBinding(DataBindingComponent component, View root, Object[] bindings) {
      // 3 is the number of LiveData slots, matching registrations 0, 1 and 2 below.
      super(component, root, 3, (TextInputLayout) bindings[1]);
      this.mdsInput1 = (EditText) bindings[2];
      this.mdsInput2 = (EditText) bindings[3];
      this.generateButton = (Button) bindings[4];
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      // Source id 1. The click callback ignores the id and calls generateMds whenever a model is
      // set.
      this.generateClick = new ClickListener(1, 0, this);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (13 == variableId) {
         this.viewModel = (MTokenViewModel) variable;
         synchronized(this) {
            // Bit 0x8 falls inside all three masks in executeBindings, so a new model re-reads and
            // re-registers pin, password and valid.
            dirtyFlags |= 0x8L;
         }
         notifyPropertyChanged(13);
         super.requestRebind();
         return true;
      }
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      MTokenViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.generateMds();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 0x10 alone is enough: every mask below includes it, so a full pass rebinds all values
         // and attaches the watchers and the listener.
         dirtyFlags = 0x10L;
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
      // LiveData change notices arrive with field id 0. The bit raised is 1 shifted by the local
      // slot, so slot 2 (valid) gives 0x4.
      if (fieldId != 0) {
         return false;
      }
      synchronized(this) {
         dirtyFlags |= 1L << localFieldId;
      }
      return true;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      MTokenViewModel viewModel = this.viewModel;
      String pinValue = null;
      String passwordValue = null;
      Boolean validValue = null;
      // Mask 0x19 is pin (0x1), model (0x8) and all (0x10). Example: typing changes only pin, so
      // the flags become 0x1; 0x1 & 0x19 is nonzero while 0x1 & 0x1a and 0x1 & 0x1c are 0, so only
      // the first field is refreshed.
      if ((dirtyFlags & 0x19L) != 0L) {
         MutableLiveData<String> pin = viewModel != null ? viewModel.getPin() : null;
         // Registering null when no model is set drops any earlier observer in that slot.
         updateLiveDataRegistration(0, pin);
         pinValue = pin != null ? pin.getValue() : null;
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
         MutableLiveData<String> password = viewModel != null ? viewModel.getPassword() : null;
         updateLiveDataRegistration(1, password);
         passwordValue = password != null ? password.getValue() : null;
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
         LiveData<Boolean> valid = viewModel != null ? viewModel.getValid() : null;
         updateLiveDataRegistration(2, valid);
         validValue = valid != null ? valid.getValue() : null;
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         TextViewBindingAdapter.setText(this.mdsInput1, pinValue);
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
         TextViewBindingAdapter.setText(this.mdsInput2, passwordValue);
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
         // safeUnbox turns a missing value into false, so the button stays disabled until valid
         // reports true.
         this.generateButton.setEnabled(ViewDataBinding.safeUnbox(validValue));
      }
      if ((dirtyFlags & 0x10L) != 0L) {
         // setTextWatcher replaces any watcher it put on the field before, so repeated full passes
         // do not stack listeners.
         TextViewBindingAdapter.setTextWatcher(this.mdsInput1, null, null, null, this.mdsInput1TextChanged);
         TextViewBindingAdapter.setTextWatcher(this.mdsInput2, null, null, null, this.mdsInput2TextChanged);
         this.generateButton.setOnClickListener(this.generateClick);
      }
   }
}
