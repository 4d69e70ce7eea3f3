/*
 * Concrete action-menu binding that maps a title text view and an actions container from its
 * layout and passes both to its superclass. The static id map fixes slot 1 to the title and slot 2
 * to the container. The constructor casts them accordingly, clears the root tag, registers itself
 * and invalidates. Rebinding only resets the dirty flag, since no field is observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rs.telleza.android.ae.adriatic.R;

public final class DialogActionMenuBinding extends ActionMenuBinding {
    /**
     * Filled by the static block at the bottom, which runs at class initialization before any
     * constructor can use the map.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    public DialogActionMenuBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts)null, DialogActionMenuBinding.VIEW_ID_MAP));
    }

    private DialogActionMenuBinding(final View view, final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        // The superclass takes the container (slot 2) before the title (slot 1), so the argument
        // order differs from the slot order.
        super(dataBindingComponent, view, (LinearLayout)mapBindings[2], (TextView)mapBindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.title, 1);
        DialogActionMenuBinding.VIEW_ID_MAP.put(R.id.actionsContainer, 2);
    }
}
