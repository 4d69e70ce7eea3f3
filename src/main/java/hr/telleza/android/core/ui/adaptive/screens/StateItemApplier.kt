/*
 * When invoked with a loaded icon, it adds the icon's drawable to the state list under the given
 * states.
 */
package hr.telleza.android.core.ui.adaptive.screens

import android.graphics.drawable.StateListDrawable
import m9.ImageResult as IconResult

internal class StateItemApplier(val drawable: StateListDrawable, val states: IntArray) :
    Function1<IconResult, Unit> {
    override operator fun invoke(it: IconResult) {
        drawable.addState(states, it.drawable)
    }
}
