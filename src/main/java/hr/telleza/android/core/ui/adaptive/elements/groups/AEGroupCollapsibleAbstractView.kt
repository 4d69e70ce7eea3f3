/*
 * Base class for collapsible group views: each subclass supplies collapsibleViewModel, and start
 * forwards every action that view model emits to the screen.
 */
package hr.telleza.android.core.ui.adaptive.elements.groups

import collapsible.AdaptiveCollapsible
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractView
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleAbstract

abstract class AEGroupCollapsibleAbstractView<MODEL : AEGroupCollapsibleAbstract, VIEW_MODEL : AdaptiveCollapsible>(
    screen: AEScreen,
    model: MODEL
) : AEGroupAbstractView<MODEL, VIEW_MODEL>(screen, model) {
    abstract val collapsibleViewModel: VIEW_MODEL
    override fun start() {
        super.start()
        // super.start runs first so the base group setup is done before actions are forwarded;
        // each action goes unchanged to screen.onAction.
        collapsibleViewModel.observableData.observe(screen) { action ->
            screen.onAction(action)
        }
    }
}
