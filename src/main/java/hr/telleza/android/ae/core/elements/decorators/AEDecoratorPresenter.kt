package hr.telleza.android.ae.core.elements.decorators

import androidx.databinding.ViewDataBinding
import container.ElementContainer
import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elements.AEAbstractPresenter
import hr.telleza.services.ae.core.android.model.AEDecorator

open class AEDecoratorPresenter<MODEL: AEDecorator>: AEAbstractPresenter<MODEL>(),
  InteractiveElement,
  ElementContainer {
  /**
   * There is no binding, so variable binding does nothing instead of using the base force-unwrap.
   */
  final override fun bindVariable() = Unit
  final override fun getBinding(): ViewDataBinding? = null

  final override fun isGroupEnabled(): Boolean = true
  /**
   * Every decorator reports this same fixed key.
   */
  final override fun getKey(): String = "DEFAULT"

  final override fun isVisible(): Boolean = throw NullPointerException()
  override fun start(): Unit = throw NullPointerException()
  final override fun appendData(data: KeyValueList): KeyValueList = throw NullPointerException()
  final override fun onDestroy(): Unit = throw NullPointerException()
  final override fun setStates(enabled: Boolean, states: Array<out String>?) {}

  /**
   * Callbacks passed in are dropped. Decorators are never required, and validate() always returns
   * false.
   */
  final override fun setCallback(callback: (element: AEElementState?, groupElementsValid: Boolean?) -> Unit) = Unit
  final override fun isRequired(): Boolean = false
  final override fun validate(key: String, groupElementsValid: List<AEElementState>?): Boolean = false
}
