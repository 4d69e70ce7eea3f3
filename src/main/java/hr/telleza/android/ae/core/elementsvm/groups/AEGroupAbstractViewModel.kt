package hr.telleza.android.ae.core.elementsvm.groups

import element.AEElementState
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState

/**
 * View model of a group element: the group is valid while every visible child is valid and
 * error-free, and it reports changes of that validity to its own parent.
 */
open class AEGroupAbstractViewModel(screen: AEScreen, model: AEGroupAbstract) :
    ElementViewModel(screen, model), InteractiveElement {

    override val key: String
        get() = (model as AEGroupAbstract).key ?: ""

    /** The interactive child view models, read anew on every call. */
    private var children: () -> List<InteractiveElement?> = { emptyList() }

    /** The child element views, whose data the group sends. */
    var childViews: () -> List<AEElementState> = { emptyList() }

    override fun collectData(data: KeyValueList): KeyValueList = data.also { childViews().forEach { child -> child.appendData(it) } }

    private var parentCallback: (key: String, result: AEInputState) -> Unit = { _, _ -> }

    private var groupValid = true

    /** The validity last reported to the parent. */
    private var reported: Boolean? = null

    /** Takes the children's view models and listens to the results of their logic. */
    fun bindChildViewModels(provider: () -> List<InteractiveElement?>) {
        children = provider
        provider().filterNotNull().forEach { it.setParentCallback(ParentLogicCallback(this)) }
        calculateGroupValidity()
    }

    fun calculateGroupValidity() {
        groupValid = children().filterNotNull().filter { it.isVisible() }.all(ValidVisibleChildFilter)
    }

    /** Reports the group's validity to its parent, with the value reported before. */
    fun notifyChanged() {
        calculateGroupValidity()
        val state = AEInputState(groupValid, reported)
        reported = groupValid
        parentCallback(key, state)
    }

    override fun isValid(): Boolean = groupValid

    override fun hasErrors(): Boolean = children().filterNotNull().any(InvalidVisibleChildFilter)

    override fun setStatus(enabled: Boolean, messages: Array<String>?) {
        enabledState.value = AEInputState(enabled, enabledState.value?.value)
    }

    override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) {
        children().filterNotNull().filter { ChildKeySelector(it) in keys }.forEach { it.setStatus(enabled, null) }
    }

    override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) {
        parentCallback = f
    }
}
