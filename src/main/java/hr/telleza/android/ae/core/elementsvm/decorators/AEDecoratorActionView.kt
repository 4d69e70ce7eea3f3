package hr.telleza.android.ae.core.elementsvm.decorators

import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** A decorated element that runs the decorator's action when it is clicked. */
class AEDecoratorActionView(screen: AEScreen, model: AEDecoratorAction) :
    AEDecoratorView<AEDecoratorAction>(screen, model) {

    override fun start() {
        super.start()
        model.action?.let { action -> view.setOnClickListener { screen.performAction(action) } }
    }
}
