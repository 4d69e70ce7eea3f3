/*
 * Keeps the dialog's RadioGroup and a LanguagePickerDialogViewModel's selected-language value in
 * step, in both directions. The constructor maps the views and installs a checked-change listener
 * that writes the checked id into the view model. executeBindings reads that value back and calls
 * check() only when it differs from the current selection, so the listener's own write does not
 * start a loop. setVariable (id 13) sets bit 0x1 and invalidateAll sets 0x2. A pass only pushes
 * anything once a view model has been set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.prelogin.dialogs.LanguagePickerDialogViewModel;

import rs.telleza.android.ae.adriatic.R;

/** dialog_language_picker: the radio group's checked button is bound both ways to viewModel.selectedLanguageIndex. */
public final class DialogLanguagePickerBinding extends ViewDataBinding {
    /**
     * Maps R.id.radioGroup to slot 1 of the array that mapBindings fills; slot 0 is always the
     * root view.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public final RadioGroup radioGroup;
    /**
     * Assigning this field directly neither marks the binding dirty nor schedules a pass;
     * setVariable does both.
     */
    public LanguagePickerDialogViewModel viewModel;
    /**
     * Bit 0x1 means the view model changed and 0x2 means everything is invalid. Reads and writes
     * happen under synchronized(this). It starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 2.
     */
    public long dirtyFlags;

    public DialogLanguagePickerBinding(final View view, final DataBindingComponent dataBindingComponent) {
        // Asks mapBindings for two slots (root and radio group) with no included layouts.
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 2, (ViewDataBinding.IncludedLayouts)null, DialogLanguagePickerBinding.VIEW_ID_MAP));
    }

    private DialogLanguagePickerBinding(final View view, final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        // Registers zero observable local fields, so no observer ever drives onFieldChange.
        super(dataBindingComponent, view, 0);
        this.radioGroup = (RadioGroup)mapBindings[1];
        this.dirtyFlags = -1L;
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        // Tags the root view with this binding so the binding can later be found from the view.
        this.setRootTag(view);
        // inverse binding: a checked button becomes the view model's selected index
        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The field is read once into a local so the null check and the write see the same
            // instance. With no view model, the user's choice is not recorded anywhere.
            final LanguagePickerDialogViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The value written is the checked button's view id as RadioGroup reports it, and
                // executeBindings passes that same value back to check().
                viewModel.getSelectedLanguageIndex().setValue(checkedId);
            }
        });
        // Replaces the initial -1 with 2 and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during the pass set
        // fresh bits and trigger another pass.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LanguagePickerDialogViewModel viewModel = this.viewModel;
        // The mask 0x3 accepts either bit: after setVariable the flags are 1 (1 & 3 = 1) and after
        // invalidateAll they are 2 (2 & 3 = 2), so either one runs the push.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            final Integer index = viewModel.getSelectedLanguageIndex().getValue();
            // A null value is skipped so check() never unboxes null. Skipping an equal id avoids a
            // redundant check() that would fire the listener and write the same value back.
            if (index != null && this.radioGroup.getCheckedRadioButtonId() != index) {
                this.radioGroup.check(index);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced. Because executeBindings
            // masks with 0x3, the pass behaves the same either way.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // 13 is the only variable id this layout accepts. Any other id returns false so the caller
        // knows it was not taken.
        if (13 != variableId) {
            return false;
        }
        this.viewModel = (LanguagePickerDialogViewModel)value;
        synchronized (this) {
            // The bit is ORed in, so a pending invalidate bit is kept.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding that variable 13 changed, before the
        // rebind is scheduled.
        this.notifyPropertyChanged(13);
        super.requestRebind();
        return true;
    }

    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.radioGroup, 1);
    }
}
