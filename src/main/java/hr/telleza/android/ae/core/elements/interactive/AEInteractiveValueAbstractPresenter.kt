/*
 * Base for presenters of value-carrying models that routes messages by channel. "SET" goes to
 * onSet, "ERROR" goes to onError with the key and message, and "INFO" and any other channel do
 * nothing. onMessage is final, so subclasses take part only by implementing onSet and onError.
 */
package hr.telleza.android.ae.core.elements.interactive

import hr.telleza.android.ae.core.elements.InteractiveValueElement
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

abstract class AEInteractiveValueAbstractPresenter<MODEL: AEInteractiveValue>: AEInteractiveAbstractPresenter<MODEL>(),
  InteractiveValueElement {

  abstract fun onSet()
  abstract fun onError(key: String?, message: String?)
  final override fun getValue(): String = throw NullPointerException()
  final override fun setStates(enabled: Boolean, states: Array<out String>?): Unit = throw NullPointerException()
  final override fun onMessage(channel: String, key: String, message: String?) {
    // Base handling runs before the channel dispatch.
    super.onMessage(channel, key, message)

    when (channel) {
      "INFO" -> {}
      "SET" -> onSet()
      "ERROR" -> onError(key, message)
    }
  }
}
