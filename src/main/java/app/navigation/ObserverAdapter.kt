package app.navigation

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash follow only the wrapped function, so adapters with different tags compare
 * equal.
 */
class ObserverAdapter(
    val tag: Int,
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode() = function.hashCode()

    override fun equals(other: Any?) =
        if (other is Observer<*> &&
            other is FunctionAdapter
        ) (function == other.functionDelegate) else false

}
