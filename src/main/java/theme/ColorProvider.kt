package theme

import colors.ColorResolver

/** What supplies the app's colours to the screens (the action module). */
interface ColorProvider {

    fun getColorResolver(): ColorResolver
}
