/*
 * Builds Koin parameters holding the view's screen and then its model, on each invocation.
 */
package hr.telleza.android.ae.core.extensions

import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import org.koin.core.parameter.parametersOf

internal class ViewModelParams(private val view: AEAbstractView<*, *>) : () -> Any {

    override fun invoke() = with(view) {
        parametersOf(screen, model)
    }
}
