package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

/**
 * Binding for a toolbar above a frame container inside a content column. It has no variables.
 */
public final class ToolbarWithContainerBinding extends ToolbarContainerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Toolbar and container carry no binding expressions, so they are found by id into slots 1 and
    // 2. Slot 0 is the root content layout.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.container, 2);
  }
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarWithContainerBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ToolbarWithContainerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 2 maps to container, 0 to contentLayout and 1 to toolbar, matching the base
    // constructor's parameter order.
    super(bindingComponent, root, (FrameLayout) bindings[2], (LinearLayout) bindings[0], (Toolbar) bindings[1]);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to bind. Clearing the flags only ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
