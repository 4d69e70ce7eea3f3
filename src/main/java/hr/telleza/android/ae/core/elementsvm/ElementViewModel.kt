package hr.telleza.android.ae.core.elementsvm

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import element.AEElementState
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import x9.AEInputState

/**
 * State of one element of a screen: its model, and its enabled and visible states, which the
 * element's view observes. It is the element's presenter: the screen reads the element's data
 * from it. It has no view or binding of its own; those belong to the element's view.
 */
open class ElementViewModel(screen: AEScreenFragment, open val model: AdaptiveElement) :
    ViewModel(), AEElementState {

    val enabledState = MutableLiveData<AEInputState>()

    val visibleState = MutableLiveData<AEInputState>()

    final override fun getPresenter(): AEElementState = this

    override val view: View
        get() = throw IllegalStateException("an element view model has no view")

    override fun getBinding(): ViewDataBinding? = null

    /** Called by the view before it binds the view model. */
    override fun start() {
        initialize()
    }

    open fun initialize() {}

    /** Lets the view model act on a visibility state its observer has just stored; none does by default. */
    open fun applyInput(state: AEInputState) {}

    open fun isEnabled(): Boolean = enabledState.value?.value ?: true

    override fun isVisible(): Boolean = visibleState.value?.value ?: true

    override fun getData(): KeyValueList = collectData(KeyValueList())

    override fun appendData(data: KeyValueList): KeyValueList = collectData(data)

    /** Adds this element's values to the screen's data. */
    open fun collectData(data: KeyValueList): KeyValueList = data

    override fun setBackground(drawable: Drawable?) {}

    override fun onDestroy() {}
}
