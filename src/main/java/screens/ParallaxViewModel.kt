/*
 * Holds the presenters that ParallaxScreen assigns for its top, content and footer sections, and
 * adds their data to what the base view model collects.
 */
package screens

import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import element.AEElementState
import hostactivity.ScreenViewModel

class ParallaxViewModel(screen: AEScreenParallax) : ScreenViewModel(screen) {

    var topData: AEElementState? = null
    var contentData: AEElementState? = null
    var footerData: AEElementState? = null

    /**
     * Data order is base, top, content, footer; a null presenter or null data adds nothing.
     */
    override fun collectElementData(): List<Any> {
        val list = ArrayList<Any>(super.collectElementData())

        topData?.getData()?.let { list.addAll(it) }
        contentData?.getData()?.let { list.addAll(it) }
        footerData?.getData()?.let { list.addAll(it) }

        return list
    }

}
