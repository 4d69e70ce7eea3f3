package messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver
import java.lang.ref.WeakReference

/**
 * Receives the app's local element broadcasts for one broadcast-receiver element: a broadcast of the element's
 * type (the "broadcastType" extra; a receiver without a type takes every one) runs the element's trigger action
 * on its screen, while the screen is still alive.
 */
class ModelMessageReceiver(
    private val model: AEBroadcastReceiver,
    private val screen: WeakReference<AEScreenFragment>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val target = screen.get() ?: return
        val type = model.broadcastType
        if (type != null && type != intent.getStringExtra(EXTRA_BROADCAST_TYPE)) return
        model.triggerAction?.let { target.performAction(it) }
    }

    companion object {
        /** The extra that carries the broadcast's type (the sending action's broadcastType). */
        const val EXTRA_BROADCAST_TYPE = "broadcastType"
    }
}
