/*
 * Gives the decorated view a long-click listener that hands the decorator's action to the screen;
 * with no action, no listener is set.
 */
package hr.telleza.android.ae.core.elementsvm.decorators

import hr.telleza.services.ae.core.android.model.AEDecoratorLongClickAction
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A decorated element that runs the decorator's action on a long click. */
class AEDecoratorLongClickActionView(screen: AEScreen, model: AEDecoratorLongClickAction) :
    AEDecoratorView<AEDecoratorLongClickAction>(screen, model) {

    override fun start() {
        super.start()
        model.action?.let { action ->
            view.setOnLongClickListener {
                screen.performAction(action)
                // Returning true consumes the long press, so Android does not also deliver a plain
                // click for it.
                true
            }
        }
    }
}
