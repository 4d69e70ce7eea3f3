/*
 * Base for interactive presenters that exposes a key and a required flag. It accepts an
 * element-state callback and a parent input-state callback, but both setters discard the function
 * they are given, so neither callback is stored or ever invoked.
 */
package hr.telleza.android.ae.core.elements.interactive

import element.AEElementState
import x9.AEInputState
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elements.AEAbstractPresenter
import hr.telleza.services.ae.core.android.model.AdaptiveElement

abstract class AEInteractiveAbstractPresenter<MODEL: AdaptiveElement>: AEAbstractPresenter<MODEL>(),
  InteractiveElement {
  final override val key: String get() = throw NullPointerException()
  final fun isRequired(): Boolean = throw NullPointerException()
  final fun setCallback(callback: (element: AEElementState?, groupElementsValid: Boolean?) -> Unit) = Unit
  final override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) = Unit
}
