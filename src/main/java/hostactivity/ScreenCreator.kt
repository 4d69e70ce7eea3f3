package hostactivity

import android.content.Context
import hr.telleza.android.ae.core.screens.AEScreenData
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.services.ae.core.android.model.AEScreenAbstract

/** Builds the fragment that shows a screen model (ScreenFactory). */
interface ScreenCreator {

    fun createScreen(screen: AEScreenAbstract, screenData: AEScreenData, context: Context): AEScreenBaseFragment<*, *>

    companion object {
        /** The tags of the screens the server asked to refresh (response header `refreshTags`). */
        val refreshTags: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    }
}
