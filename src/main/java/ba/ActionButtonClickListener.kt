package ba

import android.view.View
import hr.telleza.android.core.ui.adaptive.elements.AEButtonView
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A click on a button element: the screen runs the button's action. A click that follows the last one within the
 * view's debounce time is dropped.
 */
class ActionButtonClickListener(
    private val buttonView: AEButtonView,
    private val screen: AEScreen,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val model: AEButton,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - buttonView.lastClickTime < buttonView.debounceMillis) return
        buttonView.lastClickTime = now
        screen.handleAction(model.actionWrapper.action)
    }
}
