/*
 * Delivers string messages within one named channel to callbacks registered per publisher key.
 * subscribe stores weak references under each key and ties their cleanup to the owner's lifecycle,
 * and publish calls each live callback with the channel name, key and message. One lock serialises
 * all three, since the per-key lists are plain mutable lists.
 */
package hr.telleza.android.ae.core.architecture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.util.MessageCallback

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class EventBusChannel internal constructor(private val channelName: String) {

    /**
     * Weak references let a callback be collected without unsubscribing; a collected one is
     * skipped on publish and pruned at cleanup.
     */
    private val subscribers =
        ConcurrentHashMap<String, MutableList<WeakReference<MessageCallback>>>()

    private val lock = Any()

    internal fun publish(forKey: String, message: String?, notForKeys: Array<String>?) {
        synchronized(lock) {
            if (notForKeys != null && notForKeys.contains(forKey)) return

            // Callbacks run while the lock is held, so a slow callback delays other publishes and
            // subscriptions.
            subscribers[forKey]?.forEach { reference ->
                reference.get()?.onMessage(channelName, forKey, message)
            }
        }
    }

    internal fun subscribe(
        owner: LifecycleOwner,
        subscriber: MessageCallback,
        vararg publisherKeys: String
    ) {
        synchronized(lock) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

            publisherKeys.forEach {
                // Subscribing the same callback twice to one key stores two references, so it is
                // called twice for each publish.
                val listSubscribers = subscribers.getOrPut(it) { mutableListOf() }
                listSubscribers.add(WeakReference(subscriber))
            }

            owner.lifecycle.addObserver(
                EventBus.Channel.EventBusLifecycleObserver(
                    subscriber
                ) {
                    // once the owner is destroyed, drop this subscriber's references and any whose
                    // subscriber is gone
                    synchronized(lock) {
                        // Both cleared references and those to this subscriber are removed, even if
                        // it is still strongly held elsewhere.
                        publisherKeys.forEach { key ->
                            subscribers[key]?.removeAll { reference ->
                                val current = reference.get()
                                current == null || current === subscriber
                            }
                        }
                    }
                }
            )
        }
    }
}
