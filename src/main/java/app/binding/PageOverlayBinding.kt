/*
 * Binds a page overlay and an end margin to a small layout made of a root, an icon and a label.
 * setOverlay and setMarginEnd2 each store a value, set a dirty bit and request a rebind.
 * executeBindings then shows the root only when an overlay is present, fills the icon and styled
 * label from it, and applies the margin to the label's layout parameters. No observables are
 * registered, so changes arrive only through these setters or invalidateAll.
 */
package app.binding

import adapters.ParcelHelper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay
import rs.telleza.android.ae.adriatic.R
import adapters.ButtonStyleAdapter

class PageOverlayBinding private constructor(
component: DataBindingComponent?, view: View, os: Array<out Any?>
): PageOverlayBindingBase(
component,
view,
os[2]
    as AppCompatImageView,
os[1]
    as AppCompatTextView,
os[3]
    as View
) {

    public override fun executeBindings () {
        val currentDirtyFields  : Long
        synchronized(this) {
            currentDirtyFields = mDirtyFlags
            mDirtyFlags     = 0
        }

        val field                       = mOverlay
        val field2                      = marginEnd
        // Bits are 0x1 for the overlay, 0x2 for the margin and 0x4 for a full rebind. 0x5
        // therefore means the overlay changed or a full rebind, and 0x6 means the margin changed
        // or a full rebind.
        val boolean2                    = (currentDirtyFields and 0x5L) != 0L
        var visibility                  = false

        var iconInfo                    : ImageInfo?    = null
        var text                        : StyledString? = null

        if (boolean2) {
            // A null overlay hides the root and passes null icon and text to the adapters.
            visibility                  = field != null
            if (field != null) {
                text                    = field.text
                iconInfo                = field.icon
            }
        }

        var brutaliseInt                =
            if(((currentDirtyFields and 0x6L) != 0L)) {
                // A null margin unboxes to 0, so clearing it removes the end margin.
                ViewDataBinding.safeUnbox(field2)
            } else 0

        if(boolean2) {
            ParcelHelper.setVisible(rootLayout, visibility )

            ParcelHelper.setImage(icon, iconInfo, null, null, null)

            ButtonStyleAdapter.setStyledText(label, text)
        }
        if ((currentDirtyFields and 0x6L) != 0L) {
            // Reassigning layoutParams makes the label request a new layout. A label whose params
            // are not MarginLayoutParams is left unchanged.
            val MarginParams    = label.layoutParams as? ViewGroup.MarginLayoutParams
            if (MarginParams != null) {
                MarginParams.marginEnd  = brutaliseInt
                label.layoutParams      = MarginParams
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        // This always returns false because no observable fields are registered.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            14 -> {
                setOverlay(variable as ViewPageOverlay?)

            }
            7 -> {
                setMarginEnd2(variable as Int?)

            }
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setOverlay(variable: ViewPageOverlay?) {
        this.mOverlay   = variable
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setMarginEnd2(marginEnd: Int?) {
        this.marginEnd  = marginEnd
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // The overlay view is found by id and placed in slot 3 of the four-slot array.
            sViewsWithIds.put(R.id.overlay, 3)
        }
    }

    constructor(
        view        : View,
        component   : DataBindingComponent?
    ): this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component, view, 4,
            null,
            sViewsWithIds
        )
    )

    /**
     * This is initialised before the init block below, which clears its tag.
     */
    val rootLayout: ConstraintLayout =
        os[0]  as ConstraintLayout

    /**
     * It is declared before the init block, so its -1 initialiser runs first and does not
     * overwrite the 0x4 set by invalidateAll.
     */
    var mDirtyFlags: Long = -0x1

    init {
        rootLayout      .tag = null
        icon            .tag = null
        label           .tag = null
        this            .setRootTag(view)
        invalidateAll()
    }
}
