package hr.telleza.android.ae.core.screens

import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.helpers.ElementViewFactory
import element.AEElementState
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.ae.core.architecture.EventBus
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputAbstractView
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.KeyValuePair
import modules.ActionModule

/**
 * The fragment that hosts one server-driven screen. Element views get it as their screen: they
 * run actions through it and read its context, lifecycle, bus and colours. The concrete screens
 * (AEScreenBaseFragment and its subclasses) supply what depends on the screen model and the host.
 */
abstract class AEScreenFragment : Fragment(), ActionHandler {

    /** Runs an action raised by an element of this screen. */
    abstract fun performAction(action: ActionAbstract)

    /** Runs an element's action after setting the element under [key] to [value] (e.g. the page tapped). */
    fun performAction(action: ActionAbstract, key: String, value: String?) {
        performAction(ActionSetValues().apply { data = mutableListOf(KeyValuePair(key, value)) })
        performAction(action)
    }

    /** Runs an action raised by a group of this screen (e.g. a collapsible header). */
    abstract fun onAction(action: ActionAbstract)

    /** The screen's local bus on which elements exchange values. */
    abstract fun eventBus(): EventBus

    /** Colour of the screen's theme for a colour key or value. */
    abstract fun resolveColor(color: String?): Int

    /** The screen's components, which the concrete screen builds (e.g. its pager dependency). */
    abstract val uiComponents: Any

    abstract fun getActionModule(): ActionModule?

    /** Parameters the screen was opened with; sent along with element requests. */
    abstract fun screenParameters(): List<KeyValuePair>

    /** The step a stepper screen is on. */
    abstract fun currentStep(): Int

    /** Creates the views of the screen's elements (groups create their children with it). */
    abstract fun elementFactory(): ElementViewFactory

    /** The screen's top-level elements. */
    abstract val elements: List<AEElementState>

    /** The element with the given key anywhere on the screen. */
    fun getElementState(key: String): AEElementState? =
        elements.firstNotNullOfOrNull { findElement(key, it) }

    /** The data of all elements, in screen order. */
    open fun collectData(): KeyValueList {
        val data = KeyValueList()
        elements.forEach { it.getPresenter().appendData(data) }
        return data
    }

    /** Tracks the events of the screen's elements. */
    val analytics by lazy { ScreenAnalytics(requireContext()) }

    /** The context the screen's elements resolve styles against. */
    fun screenContext(): Context = requireContext()

    companion object {
        /** The element with the given key: the element itself or, for a container, a child of it. */
        @JvmStatic
        fun findElement(key: String, element: AEElementState?): AEElementState? {
            if (element == null) return null
            if (element is InteractiveElement && element.key == key || (element as? AEInputAbstractView<*, *>)?.key == key) return element
            val children = (element as? AEGroupAbstractView<*, *>)?.childViews ?: listOfNotNull((element as? AEDecoratorView<*>)?.child)
            children.firstNotNullOfOrNull { findElement(key, it) }?.let { return it }
            val presenter = element.getPresenter()
            return if (presenter !== element) findElement(key, presenter) else null
        }
    }
}
