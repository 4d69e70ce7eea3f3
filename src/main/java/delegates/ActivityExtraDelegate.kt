package delegates

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The activity's intent extra named after the property, as text ([type] 2); null when the intent has none. */
class ActivityExtraDelegate(private val type: Int) : ReadOnlyProperty<Activity, String?> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): String? =
        thisRef.intent?.extras?.get(property.name)?.toString()
}
