package hr.telleza.android.ae.core.extensions

import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import z.a_2

internal class ViewModelParams(private val view: AEAbstractView<*, *>) : () -> Any {

    /**
     * Runs only when invoked, so screen and model are read at that moment.
     */
    override fun invoke() = with(view) {
        a_2.R(screen, model)
    }
}
