package navigation

import androidx.navigation.ActionOnlyNavDirections

/** A graph action without arguments, under the name the screens use. */
typealias NavigationAction = ActionOnlyNavDirections
