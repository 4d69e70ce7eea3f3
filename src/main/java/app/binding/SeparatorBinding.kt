/*
 * Fills a separator's image view with a color drawable. The color is found by resolving the
 * model's color name through the hosting screen's action module. Setting variable 13 sets dirty
 * bit 1, and invalidateAll sets bit 2. executeBindings clears both bits under the lock and redraws
 * when either is set.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.ui.android.model.AESeparator
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import modules.ActionModule
import colors.ColorResolver
import theme.ColorProvider
import viewmodels.ScreenElementViewModel

class SeparatorBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AbstractSeparatorBinding(
    _bindingComponent, view
) {
    /**
     * Change bits, accessed only under synchronized(this). The initial -1 becomes 2 in init.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * The only mapped view, in slot 0 of the single binding slot.
     */
    @JvmField
    val iconView: ImageView

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)
    ) {
    }

    init {
        iconView = bindings[0] as ImageView
        this.iconView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var iconId: Int = 0
        var color: ColorResolver? = null
        var iconName: String? = null
        val viewModel: ScreenElementViewModel? = this.viewModel
        val dirty_flags_3: Long = 3L and dirtyFlags
        // The lookup chain is the model's color name, then the screen, then its action module cast
        // to ColorProvider, then the ColorResolver. If any link is null, iconId stays 0, and that
        // 0 is still converted and set.
        if (dirty_flags_3 != 0L) {
            var iconModel: AESeparator? = if (viewModel !== null) viewModel.model as AESeparator? else null
            var screen: AEScreen? = if (viewModel !== null) viewModel.screen else null
            if (iconModel != null) {
                iconName = iconModel.color
            }
            var actionModule: ActionModule?
            if (screen != null) {
                actionModule = (screen as AEScreenFragment).getActionModule()
            } else {
                actionModule = null
            }
            if (actionModule != null) {
                color = (actionModule as ColorProvider).getColorResolver()
            }
            if (color != null) {
                // colorFor receives iconName even when the model was null, in which case the name
                // passed is null.
                iconId = color.colorFor(iconName)
            }
        }
        if (dirty_flags_3 != 0L) {
            // The resolved int is turned into a drawable by Converters.convertColorToDrawable, so
            // the view shows a solid color and not an image resource.
            this.iconView.setImageDrawable(Converters.convertColorToDrawable(iconId))
        }
    }

    override fun hasPendingBindings(): Boolean {
        var result = true
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                result = false
            }
        }
        return result
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (13 == variableId) {
            this.viewModel = variable as ScreenElementViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            notifyPropertyChanged(13)
            super.requestRebind()
            return true
        }
        return false
    }
}
