/*
 * Turns a screen model into its fragment by matching the model's type name, casting the model to
 * the class for that name, and handing the model and screen data to a new fragment. Being a single
 * object, it also holds one shared map of cached pairs by key, and it can drop a tag from the tag
 * registry.
 */
package screens

import android.content.Context
import android.util.ArrayMap
import hr.telleza.android.ae.core.screens.AEScreenData
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBarcodeScannerFragment
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBottomNavigationFragment
import hr.telleza.services.ae.core.android.model.AEScreenAbstract
import hr.telleza.services.ae.core.ui.android.model.AEScreenBarcodeScanner
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import hr.telleza.services.ae.core.ui.android.model.AEScreenModal
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import hostactivity.ScreenCreator
import hostactivity.TagRegistry

object ScreenFactory : ScreenCreator {

    /** The pairs the server asks the screens to keep (response header `cachePairs`), by key. */
    val screenCache = ArrayMap<String, Map<String, Any>>(5)

    /**
     * Six type names are handled; any other name leaves screenType null, and the check below
     * throws IllegalStateException.
     */
    override fun createScreen(
        screen: AEScreenAbstract,
        screenData: AEScreenData,
        context: Context
    ): AEScreenBaseFragment<*, *> {
        var screenType: AEScreenBaseFragment<*, *>? = null
        when (screen.getTypeName()) {
            "AEScreenParallax" -> {
                // Each cast trusts the type name, so a model whose name and class disagree throws
                // ClassCastException.
                val parallax = screen as AEScreenParallax
                screenType = ParallaxScreen().apply {
                    setScreen(parallax)
                    setScreenData(screenData)
                }
            }
            "AEScreenModalPullUp" -> {
                val pullUp = screen as AEScreenModalPullUp
                // Every branch sets the screen and the screen data inside apply, before the
                // fragment is returned.
                screenType = ModalPullUpScreen().apply {
                    setScreen(pullUp)
                    setScreenData(screenData)
                }
            }
            "AEScreenModal" -> {
                val modal = screen as AEScreenModal
                screenType = ModalScreen().apply {
                    setScreen(modal)
                    setScreenData(screenData)
                }
            }
            "AEScreenPanel" -> {
                val panel = screen as AEScreenPanel
                screenType = PanelScreen().apply {
                    setScreen(panel)
                    setScreenData(screenData)
                }
            }
            "AEScreenBottomNavigation" -> {
                val navigation = screen as AEScreenBottomNavigation
                screenType = AEScreenBottomNavigationFragment().apply {
                    setScreen(navigation)
                    setScreenData(screenData)
                }
            }
            "AEScreenBarcodeScanner" -> {
                val scanner = screen as AEScreenBarcodeScanner
                screenType = AEScreenBarcodeScannerFragment().apply {
                    setScreen(scanner)
                    setScreenData(screenData)
                }
            }
        }
        if( screenType == null ) {
            throw IllegalStateException("Screen type not supported")
        }
        return screenType
    }

    /**
     * Passes on the Boolean that TagRegistry.tags.remove returns for the given tag.
     */
    fun removeCachedScreen(tag: String): Boolean = TagRegistry.tags.remove(tag)
}
