package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import helpers.AEViewHelpers;
import app.tabs.TabsListener;
import grouptabs.AEGroupTabsViewModel;

import com.google.android.material.tabs.TabLayout;

import rs.telleza.android.ae.adriatic.R;

/**
 * Wires an AEGroupTabsViewModel to the tab layout through a TabsListener.
 */
public final class TabsContainerLayoutBinding extends TabsContainerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the container is found by id, into slot 2. Slot 0 is the root LinearLayout and slot 1
    // the tab layout.
    sViewsWithIds.put(R.id.container, 2);
  }
  // variables
  public TabsListener mViewModelTabsListener;
  public long mDirtyFlags = 0xffffffffffffffffL;

  public TabsContainerLayoutBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TabsContainerLayoutBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[2], (TabLayout) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 means full invalidation and 0x1 a new view model. Both fall inside the 0x3 mask.
        mDirtyFlags = 0x2L;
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
    // Id 13 is the view model. Any other id is rejected.
    if (13 == variableId) {
      this.mViewModel = (AEGroupTabsViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    // View model fields are not observed. Tabs rebind only after setVariable or invalidateAll.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AEGroupTabsViewModel viewModel = mViewModel;
    long dirtyViewModel = dirtyFlags & 0x3L;
    TabsListener viewModelTabsListener;

    if (dirtyViewModel != 0 && viewModel != null) {
        // The listener is reused across binds and retargeted at the current view model.
        viewModelTabsListener = mViewModelTabsListener;
        if (viewModelTabsListener == null) {
            viewModelTabsListener = new TabsListener(29, 0);
            mViewModelTabsListener = viewModelTabsListener;
        }
        viewModelTabsListener.target = viewModel;
    } else {
        // Without a view model, bindTabs receives a null listener.
        viewModelTabsListener = null;
    }
    if (dirtyViewModel != 0) {
        AEViewHelpers.bindTabs(this.tabLayout, viewModelTabsListener);
    }
  }
}
