package hr.telleza.android.ae.core.elementsvm.decorators

import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A decorated element placed in a constraint group: the group reads [model]'s id and constraints
 * and positions this view with them.
 */
class AEDecoratorConstraintView(screen: AEScreen, model: AEDecoratorConstraint) :
    AEDecoratorView<AEDecoratorConstraint>(screen, model)
