package providers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import listproviders.ListProvider
import java.io.Serializable

/**
 * Base of the argument delegates: reads a value from a bundle by key, writes one into an activity's intent extras,
 * and may hold a list that a subclass hands out through a [ListProvider] ([createProvider]).
 */
abstract class ArgumentProvider<T>(val kind: Int) {

    /** The list the delegate was made over (null when it was made without one). */
    var items: ArrayList<*>? = null

    constructor(items: ArrayList<*>, kind: Int) : this(kind) {
        this.items = items
    }

    abstract fun createProvider(): ListProvider

    /** The value stored under [key], or null when there is no bundle or no such key. */
    @Suppress("DEPRECATION")
    fun readArgument(bundle: Bundle?, key: String): Any? = bundle?.get(key)

    companion object {
        /** Puts [value] into the activity's intent extras under [key]; an activity without an intent gets one. */
        @JvmStatic
        fun putExtra(activity: Activity, key: String, value: Any?) {
            val intent = activity.intent ?: Intent().also { activity.intent = it }
            when (value) {
                null -> intent.removeExtra(key)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalStateException(
                    "Type ${value.javaClass.canonicalName} of extra $key is not supported"
                )
            }
        }
    }
}
