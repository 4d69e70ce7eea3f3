package navigation

import androidx.navigation.NavDirections
import app.nav.actions.ActionConstants

/** The step screens' graph actions without arguments. */
object NavigationActions {

    /** The graph's navigate_to_next_step. */
    fun toNextStep(): NavDirections = ActionConstants.navigateToNextStep()
}
