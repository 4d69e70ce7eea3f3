/*
 * Binds the prelogin layout to a PreloginActivityViewModel. The constructor maps eleven view
 * slots, creates two ClickListener objects built with 1 and 2 and this binding, and calls
 * invalidateAll. dirtyFlags tracks pending work: bit 0x2, set by invalidateAll, means the views
 * need wiring, and bit 0x1, set by setVariable, means the view model changed. executeBindings
 * takes and clears the bits under the lock, wires the indicator and the click listeners, and hands
 * the view model's page callbacks to the pager. _internalCallbackOnClick routes clicks to the view
 * model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel;
import hr.telleza.android.core.ui.widget.CirclePageIndicator;

import kotlin.jvm.functions.Function1;

import adapters.ViewHelpers;
import callbacks.ClickCallback;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

public final class PreloginActivityBindingImpl extends PreloginActivityBindingBase implements ClickCallback
{
    /**
     * Maps six ids to slots 5 to 10 of the eleven-slot array; slots 0 to 4 are read by the
     * constructor but get no entry here.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    /**
     * Built with 1 as its first argument; executeBindings attaches it to the title view.
     */
    public final ClickListener firstClickListener;
    /**
     * Built with 2 as its first argument; executeBindings attaches it to the action button.
     */
    public final ClickListener secondClickListener;
    
    public PreloginActivityBindingImpl(final View view, final DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 11, (ViewDataBinding.IncludedLayouts)null, PreloginActivityBindingImpl.VIEW_ID_MAP));
    }

    // The bound views are looked up once and shared between the super call and the body.
    private PreloginActivityBindingImpl(final View view, final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        super(dataBindingComponent, view, (CirclePageIndicator)mapBindings[3], (TextView)mapBindings[1], (AppCompatButton)mapBindings[4], (ViewPager2)mapBindings[2], (AppCompatTextView)mapBindings[8], (FlexboxLayout)mapBindings[10], (AppCompatTextView)mapBindings[7]);
        // Views without binding fields are still type-checked.
        final ConstraintLayout header = (ConstraintLayout)mapBindings[5];
        final ImageView logo = (ImageView)mapBindings[6];
        final LottieAnimationView waves = (LottieAnimationView)mapBindings[9];
        // -1 marks every bit dirty until invalidateAll replaces it with 2 at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        this.pageIndicator.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        ((CoordinatorLayout)mapBindings[0]).setTag((Object)null);
        this.messages.setTag((Object)null);
        this.setRootTag(view);
        this.firstClickListener = new ClickListener(1, 1, this);
        this.secondClickListener = new ClickListener(2, 1, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setVariable that runs
            // during this pass sets its bit for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PreloginActivityViewModel viewModel = this.viewModel;
        // 0x3 covers both the view-model bit 0x1 and the full-wiring bit 0x2, so a full pass also
        // reapplies the page callbacks.
        final long viewModelFlags = dirtyFlags & 0x3L;
        Function1 pageChangeCallback;
        Function1 pageSelectedCallback;
        // When a bit is set but viewModel is null, both callbacks stay null, and null is passed on
        // to setPageCallbacks.
        if (viewModelFlags != 0x0L && viewModel != null) {
            pageChangeCallback = viewModel.pageChangeCallback;
            pageSelectedCallback = viewModel.pageSelectedCallback;
        }
        else {
            pageSelectedCallback = null;
            pageChangeCallback = null;
        }
        // Wiring happens only on a pass that has bit 0x2. Example: after setVariable on an already
        // bound view, dirtyFlags is 1, and 1 & 0x2 is 0, so only the pager callbacks are reset.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.pageIndicator.setViewPager(this.messages);
            this.titleView.setOnClickListener(this.firstClickListener);
            this.actionButton.setOnClickListener(this.secondClickListener);
        }
        if (viewModelFlags != 0x0L) {
            // The second argument is always null here; the selected and change callbacks come from
            // the view model when one is set.
            ViewHelpers.setPageCallbacks(this.messages, null, pageSelectedCallback, pageChangeCallback);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 2 instead of ORing, replacing any pending bits, and executeBindings
            // still reapplies the view-model callbacks because its 0x3 mask includes 0x2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Only variable id 13 is accepted; any other id returns false and changes nothing.
        if (13 != variableId) {
            return false;
        }
        this.viewModel = (PreloginActivityViewModel)value;
        synchronized (this) {
            // Bit 0x1 marks only the view-model-driven bindings as stale.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
        return true;
    }
    
    // callback impls
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final PreloginActivityViewModel viewModel = this.viewModel;
        // The view model is read when the click happens, so clicks before setVariable, or after it
        // is set to null, are ignored.
        if (viewModel != null) {
            // Id 1 calls onTitleClicked; any other id, such as 2, calls onLoginClicked.
            if (sourceId == 1) {
                viewModel.onTitleClicked();
            } else {
                viewModel.onLoginClicked();
            }
        }
    }

    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.header, 5);
        PreloginActivityBindingImpl.VIEW_ID_MAP.put(R.id.logo, 6);
        PreloginActivityBindingImpl.VIEW_ID_MAP.put(R.id.welcome, 7);
        PreloginActivityBindingImpl.VIEW_ID_MAP.put(R.id.name, 8);
        PreloginActivityBindingImpl.VIEW_ID_MAP.put(R.id.waves, 9);
        PreloginActivityBindingImpl.VIEW_ID_MAP.put(R.id.options, 10);
    }
}
