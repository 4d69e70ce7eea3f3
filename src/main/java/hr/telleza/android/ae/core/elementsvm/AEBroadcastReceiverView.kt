/*
 * View for broadcast-receiver models that inflates its layout binding while being constructed and
 * gets its view model through the viewModelAE delegate. A ModelMessageReceiver is registered with
 * LocalBroadcastManager on resume for one fixed action and unregistered on pause, so messages are
 * received only while the screen is resumed. These hooks fire because the base start adds this
 * view as an observer of the screen lifecycle.
 */
package hr.telleza.android.ae.core.elementsvm

import android.content.IntentFilter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import databinding.ViewAdaptiveBroadcastReceiverBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.extensions.viewModelAE
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver
import messaging.ModelMessageReceiver
import rs.telleza.android.ae.adriatic.R
import java.lang.ref.WeakReference

class AEBroadcastReceiverView(
  screen: AEScreen,
  model: AEBroadcastReceiver
): AEAbstractView<AEBroadcastReceiver, ElementViewModel>(screen, model) {

  /**
   * Inflated during construction, so the screen must already have a context; the cast assumes the
   * layout produces this binding type.
   */
  private val binding = inflateBinding(R.layout.view_adaptive_broadcast_receiver) as ViewAdaptiveBroadcastReceiverBinding
  override fun getBinding(): ViewDataBinding? = binding

  override val viewModel: ElementViewModel by viewModelAE()

  /**
   * The screen is held through a WeakReference, so the receiver does not keep the fragment alive;
   * the same instance must be used for register and unregister.
   */
  private val receiver = ModelMessageReceiver(model, WeakReference(screen))

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // requireContext throws if the fragment is not attached at resume.
    val manager = LocalBroadcastManager.getInstance(screen.requireContext())
    // A new registration happens on every resume, and the matching pause removes it, so
    // registrations do not stack.
    manager.registerReceiver(receiver, IntentFilter("hr.telleza.android.ae.core.AE_BROADCAST_INTENT"))
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    LocalBroadcastManager.getInstance(screen.requireContext()).unregisterReceiver(receiver)
  }
}
