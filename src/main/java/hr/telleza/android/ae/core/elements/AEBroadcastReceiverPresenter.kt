/*
 * Presenter for broadcast-receiver models with no layout binding, which reacts to resume and pause
 * of whatever lifecycle it is added to as an observer.
 */
package hr.telleza.android.ae.core.elements

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver

class AEBroadcastReceiverPresenter: AEAbstractPresenter<AEBroadcastReceiver>() {

  override fun getBinding(): ViewDataBinding? = null

  /**
   * Runs through the lifecycle annotation only once this presenter is registered as an observer of
   * a lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {throw NullPointerException()}

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {throw NullPointerException()}
}
