/*
 * Presenter for asynchronous groups with no layout binding. It reacts to "MAIN" messages, to the
 * "SCREEN_SHOWN" key on the "SCREEN_LIFECYCLE" channel, and to ON_DESTROY of an observed
 * lifecycle.
 */
package hr.telleza.android.ae.core.elements.groups

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import hr.telleza.services.ae.core.android.model.AEGroupAsync

open class AEGroupAsyncPresenter: AEGroupAbstractPresenter<AEGroupAsync>() {

  final override fun getBinding(): ViewDataBinding? = null

  final override fun start() {
    bindVariable()
    throw NullPointerException()
  }

  final override fun onMessage(channel: String, key: String, message: String?) {
    // The group base runs first, so for "MAIN" its validity check and notifyChanged happen before
    // this class's own branch.
    super.onMessage(channel, key, message)
    when (channel) {
      "MAIN" -> {
        throw NullPointerException()
      }
      "SCREEN_LIFECYCLE" -> when (key) {
        "SCREEN_SHOWN" -> {
          throw NullPointerException()
        }
      }
    }
  }

  /**
   * The annotation makes the lifecycle's ON_DESTROY call the same method as a direct onDestroy
   * call.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  override fun onDestroy() {
    throw NullPointerException()
  }
}
