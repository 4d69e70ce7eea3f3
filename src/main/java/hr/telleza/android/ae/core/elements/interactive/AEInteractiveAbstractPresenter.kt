package hr.telleza.android.ae.core.elements.interactive

import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elements.AEAbstractPresenter
import hr.telleza.services.ae.core.android.model.AEInteractive

abstract class AEInteractiveAbstractPresenter<MODEL: AEInteractive>: AEAbstractPresenter<MODEL>(),
  InteractiveElement {
  final override fun getKey(): String = throw NullPointerException()
  final override fun isRequired(): Boolean = throw NullPointerException()
  /**
   * The callback is not stored, so it is never invoked from this class.
   */
  final override fun setCallback(callback: (element: AEElementState?, groupElementsValid: Boolean?) -> Unit) = Unit
}
