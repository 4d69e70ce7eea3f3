package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import h8.KeypadListener;
import callbacks.ClickCallback;
import listeners.ClickListener;
import app.util.ObservableData;

import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel;
import hr.telleza.android.core.ui.utils.UiHelper;
import hr.telleza.android.core.ui.widget.KeyboardInputView;

import rs.telleza.android.ae.adriatic.R;

/**
 * Binds a RecoveryViewModel to the keypad input and the code text. A click on the code text goes
 * through mCallback1.
 */
public final class PinKeypadBinding extends EnterRecoveryCodeFragmentBinding implements ClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The icon has no binding expression, so it is found by id into slot 3 rather than by tag.
    sViewsWithIds.put(R.id.icon, 3);
  }
  // variables
  @Nullable
  public KeypadListener mViewModelKeypadListener;
  @Nullable
  public ViewModelListener mViewModelOkButtonListener;
  // dirty flags: 0x1 code counter, 0x2 view model, 0x4 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;
  // OnClickListener
  public final ClickListener mCallback1;

  public PinKeypadBinding(View root, DataBindingComponent bindingComponent) {
    // Four slots: 0 is the root motion layout, 1 the code text, 2 the keypad input and 3 the icon.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PinKeypadBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (KeyboardInputView) bindings[2], (TextView) bindings[1], (MotionLayout) bindings[0]);
    // The binding tags have done their job once views are mapped. Clearing them leaves setTag free
    // for other uses.
    this.keyboardInput.setTag(null);
    this.showCodeText.setTag(null);
    this.motionLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(1, 0, this);
    // Schedules the first full bind, so views are filled before first use.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 alone passes every mask in executeBindings (0x7, 0x6 and 0x4), so this rebinds
        // everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 13 is the view model. Flag 0x2 rebinds the listeners, the PIN limits and the code
    // counter.
    if (13 == variableId) {
      this.mViewModel = (RecoveryViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the code counter registered in executeBindings.
        return onChangeViewModelCodeCounter((ObservableData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCodeCounter(ObservableData ViewModelCodeCounter, int fieldId) {
    // Only field id 0 counts as a change. Any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under one lock. A change that arrives mid-bind sets fresh flags
      // and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecoveryViewModel viewModel = mViewModel;
    long dirtyViewModel = dirtyFlags & 0x7L;
    int minPinLength = 0;
    KeypadListener viewModelKeypadListener = null;
    ViewModelListener viewModelOkButtonListener;
    int maxPinLength;
    String viewModelCodeCounterValue;

    if (dirtyViewModel != 0) {
        // Listeners and limits are skipped when only the code counter changed (0x1).
        if ((dirtyFlags & 0x6L) != 0) {
            UiHelper.ErrorInfo pinErrorInfo;
            if (viewModel != null) {
                // Listeners are kept across binds and pointed at the current view model, so the
                // keypad keeps the same instances.
                viewModelKeypadListener = mViewModelKeypadListener;
                if (viewModelKeypadListener == null) {
                    viewModelKeypadListener = new KeypadListener(28, 0);
                    mViewModelKeypadListener = viewModelKeypadListener;
                }
                viewModelKeypadListener.viewModel = viewModel;
                viewModelOkButtonListener = mViewModelOkButtonListener;
                if (viewModelOkButtonListener == null) {
                    viewModelOkButtonListener = new ViewModelListener(28);
                    mViewModelOkButtonListener = viewModelOkButtonListener;
                }
                viewModelOkButtonListener.viewModel = viewModel;
                pinErrorInfo = viewModel.errorInfo();
            } else {
                viewModelKeypadListener = null;
                viewModelOkButtonListener = null;
                pinErrorInfo = null;
            }
            // the PIN length limits only apply when error info is present
            if (pinErrorInfo != null) {
                // With error info present the keypad allows lengths 8 to 16. Without it, both
                // limits are 0.
                minPinLength = 8;
                maxPinLength = 16;
            } else {
                minPinLength = 0;
                maxPinLength = 0;
            }
        } else {
            minPinLength = 0;
            maxPinLength = 0;
            viewModelKeypadListener = null;
            viewModelOkButtonListener = null;
        }
        ObservableData viewModelCodeCounter;
        if (viewModel != null) {
            // read viewModel.codeCounter
            viewModelCodeCounter = viewModel.getCodeCounter();
        } else {
            viewModelCodeCounter = null;
        }
        // Re-registers slot 0 on the current view model's codeCounter. Passing null drops the
        // previous observation.
        updateLiveDataRegistration(0, viewModelCodeCounter);
        viewModelCodeCounterValue = viewModelCodeCounter != null ? (String) viewModelCodeCounter.getValue() : null;
    } else {
        maxPinLength = 0;
        viewModelCodeCounterValue = null;
        viewModelOkButtonListener = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.keyboardInput.setKeypadListener(viewModelKeypadListener);
        this.keyboardInput.setOkButtonListener(viewModelOkButtonListener);
        this.keyboardInput.setMinPinLength(minPinLength);
        this.keyboardInput.setMaxPinLength(maxPinLength);
    }
    if (dirtyViewModel != 0) {
        this.keyboardInput.setPinError(viewModelCodeCounterValue);
    }
    // The click listener is attached only on full invalidation, because it never changes.
    if ((dirtyFlags & 0x4L) != 0) {
        this.showCodeText.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    RecoveryViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks made while no view model is bound do nothing.
    if (viewModelJavaLangObjectNull) {
        viewModel.getCodeVisible().setValue(Boolean.TRUE);
    }
  }
}
