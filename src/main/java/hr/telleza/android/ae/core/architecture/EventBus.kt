/*
 * Keeps one EventBusChannel per name, made lazily and shared by every caller that asks for that
 * name. It also holds the lifecycle observer that channels attach to subscriber owners, which
 * detaches itself and then runs its callback once the owner reaches DESTROYED.
 */
package hr.telleza.android.ae.core.architecture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.util.MessageCallback
import java.util.concurrent.ConcurrentHashMap

class EventBus {

    /**
     * A concurrent map, so getOrPut called from several threads ends with one stored channel per
     * name, and all callers get that one.
     */
    private val channels = ConcurrentHashMap<String, EventBusChannel>()

    /** The channel with the given name, made on first use. */
    fun channel(name: String): EventBusChannel = channels.getOrPut(name) { EventBusChannel(name) }

    /** The channel of a screen's own events. */
    fun events(): EventBusChannel = channel("events")

    internal class Channel {
        class EventBusLifecycleObserver(
            subscriber: MessageCallback,
            val onStateChanged: () -> Unit
        ) : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Earlier states such as STOPPED are ignored; only the final DESTROYED state
                // triggers cleanup.
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    source.lifecycle.removeObserver(this)
                    onStateChanged.invoke()
                }
            }
        }

    }
}
