package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.core.ui.utils.UiHelper
import modules.ActionModule

/**
 * Adaptive actions over the application's action module and UI helper.
 */
class AdaptiveActions(val actionModule: ActionModule, val uiHelper: UiHelper)
