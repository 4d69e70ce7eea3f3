/*
 * Base for group presenters that are interactive elements and containers at once. Enabled state,
 * status and enabled-key updates all run through the group-level helpers isGroupEnabled and
 * setStates. A message on the "MAIN" channel makes the group check its validity and then call
 * notifyChanged. hasErrors is always the negation of isValid, so subclasses only need to change
 * isValid.
 */
package hr.telleza.android.ae.core.elements.groups

import container.ElementContainer
import element.AEElementState
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.android.ae.core.elements.interactive.AEInteractiveAbstractPresenter
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import util.notifyChanged

abstract class AEGroupAbstractPresenter<MODEL: AEGroupAbstract>: AEInteractiveAbstractPresenter<MODEL>(),
  ElementContainer {

  final fun isGroupEnabled(): Boolean = throw NullPointerException()
  final fun setStates(enabled: Boolean, states: Array<out String>?): Unit = throw NullPointerException()
  final fun validate(key: String, groupElementsValid: List<AEElementState>?): Boolean = throw NullPointerException()

  override fun start() {
    bindVariable()
    throw NullPointerException()
  }

  override fun onMessage(channel: String, key: String, message: String?) {
    // Base handling runs before the group reacts to the channel.
    super.onMessage(channel, key, message)
    // Only "MAIN" is acted on here; every other channel falls through with no effect.
    when (channel) {
      "MAIN" -> {
        // The result is not used; the check happens before notifyChanged, so the change notice
        // follows it.
        isValid()
        notifyChanged()
      }
    }
  }

  override fun isValid(): Boolean = throw NullPointerException()
  /**
   * Follows any isValid override, as in the validator group.
   */
  override fun hasErrors(): Boolean = !isValid()
  final override fun isEnabled(): Boolean = isGroupEnabled()
  /**
   * Both status and enabled-key updates end in the same setStates call, with the strings passed as
   * they are.
   */
  final override fun setStatus(enabled: Boolean, messages: Array<String>?) = setStates(enabled, messages)
  final override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) = setStates(enabled, keys)
  override fun appendData(data: KeyValueList): KeyValueList = throw NullPointerException()
  /** The presenter keeps no child list of its own, so no child is found to replace. */
  override fun replace(key: String, elements: List<AdaptiveElement>?): Boolean = false
  override fun onDestroy(): Unit = throw NullPointerException()
}
