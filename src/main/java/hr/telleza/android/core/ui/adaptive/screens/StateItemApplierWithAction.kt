/*
 * When invoked with a loaded icon, it registers the icon's drawable as the wildcard entry of the
 * state list. The drawable is added under the given states as well, but only when the action is
 * not a tab navigation.
 */
package hr.telleza.android.core.ui.adaptive.screens

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateTab
import m9.ImageResult as IconResult

internal class StateItemApplierWithAction(
        val drawable: StateListDrawable,
        val action: ActionAbstract,
        val states: IntArray) : Function1<IconResult, Unit> {

    override operator fun invoke(it: IconResult) {
        drawable.addState(StateSet.WILD_CARD, it.drawable)

        if(action !is ActionNavigateTab) {
            drawable.addState(states, it.drawable)
        }
    }
}
