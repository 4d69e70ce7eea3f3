package app.arguments

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import listproviders.EmptyListProvider
import listproviders.FirstListProvider
import listproviders.IndexedListProvider
import listproviders.LastListProvider
import listproviders.ListProvider
import listproviders.ReversedListProvider
import providers.ArgumentProvider

/**
 * Property delegate keyed by the property name. With EXTRA it reads and writes activity intent
 * extras; with ARGUMENT it uses fragment arguments; with any other variant (the no-argument form)
 * it uses the arguments of a fragment and the intent extras of an activity.
 */
class BundleArgument<T> : ArgumentProvider<T>, ReadWriteProperty<Any, T> {
    val variant: Int

    constructor() : this(-1)

    constructor(variant: Int) : super(9) {
        this.variant = variant
    }

    constructor(list: ArrayList<*>, variant: Int) : super(list, 5) {
        this.variant = variant
    }

    // Builds the provider kind that matches this variant over the held list
    override fun createProvider(): ListProvider {
        // Variant 1 here means index 0, even though 1 is also ARGUMENT. The mapping is 1→0, 3→1,
        // 4→2, and any unlisted value gives the reversed provider. Non-list items throw
        // ClassCastException.
        return when (variant) {
            0 -> EmptyListProvider(items as List<*>)
            1 -> IndexedListProvider(items as List<*>, 0)
            2 -> FirstListProvider(items as List<*>)
            3 -> IndexedListProvider(items as List<*>, 1)
            4 -> IndexedListProvider(items as List<*>, 2)
            5 -> LastListProvider(items as List<*>)
            else -> ReversedListProvider(items as List<*>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // thisRef must match the variant: an Activity for EXTRA, a Fragment for ARGUMENT, either
        // for other variants. Otherwise the cast throws.
        return when (variant) {
            EXTRA -> getActivityExtra(thisRef as Activity, property) as T
            ARGUMENT -> getFragmentArgument(thisRef as Fragment, property) as T
            else -> if (thisRef is Fragment) thisRef.arguments?.let { readArgument(it, property.name) } as T
            else getActivityExtra(thisRef as Activity, property) as T
        }
    }

    fun getActivityExtra(thisRef: Activity, property: KProperty<*>): Any? {
        // EXTRA fails when the value is absent. Other variants return null when there are no
        // extras or the key is missing.
        return when (variant) {
            EXTRA -> readArgument(thisRef.intent.extras, property.name)
                ?: throw IllegalStateException("Property ${property.name} could not be read")
            else -> if (thisRef.intent.extras == null) null
            else readArgument(thisRef.intent.extras, property.name)
        }
    }

    /**
     * An absent argument or a null arguments bundle both throw IllegalStateException.
     */
    fun getFragmentArgument(thisRef: Fragment, property: KProperty<*>): Any {
        return readArgument(thisRef.arguments, property.name)
            ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    fun putActivityExtra(thisRef: Activity, property: KProperty<*>, value: T) {
        ArgumentProvider.putExtra(thisRef, property.name, value)
    }

    fun putFragmentArgument(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // Creating the bundle first means the put calls below always have a target.
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        val arguments = thisRef.arguments
        val key = property.name
        // Order matters. String comes before CharSequence, and Bundle before Parcelable, because
        // each is a subtype of the next. A type that is both Parcelable and Serializable is stored
        // as Parcelable. Boolean, Double and other unlisted types throw.
        when (value) {
            is String -> arguments?.putString(key, value)
            is Int -> arguments?.putInt(key, value)
            is Short -> arguments?.putShort(key, value)
            is Long -> arguments?.putLong(key, value)
            is Byte -> arguments?.putByte(key, value)
            is ByteArray -> arguments?.putByteArray(key, value)
            is Char -> arguments?.putChar(key, value)
            is CharArray -> arguments?.putCharArray(key, value)
            is CharSequence -> arguments?.putCharSequence(key, value)
            is Float -> arguments?.putFloat(key, value)
            is Bundle -> arguments?.putBundle(key, value)
            is Parcelable -> arguments?.putParcelable(key, value)
            is Serializable -> arguments?.putSerializable(key, value)
            else -> throw IllegalStateException(
                "Type ${value.javaClass.canonicalName} of property $key is not supported"
            )
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        when (variant) {
            EXTRA -> putActivityExtra(thisRef as Activity, property, value)
            // A null value throws NullPointerException at this cast.
            ARGUMENT -> putFragmentArgument(thisRef as Fragment, property, value as Any)
            else -> if (thisRef is Fragment) putFragmentArgument(thisRef, property, value as Any)
            else putActivityExtra(thisRef as Activity, property, value)
        }
    }

    companion object {
        /**
         * value must be present
         */
        const val EXTRA = 0

        /**
         * value is read from the fragment arguments and must be present
         */
        const val ARGUMENT = 1
    }
}
