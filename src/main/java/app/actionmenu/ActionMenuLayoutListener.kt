/*
 * Sizes a selector bottom sheet once, after its first layout pass. The listener first removes
 * itself. It expands the sheet when the content is at least as tall as the coordinator. When the
 * action has search data, it sets the peek height and the sheet height to the full coordinator
 * height.
 */
package app.actionmenu

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.android.core.ui.adaptive.actions.ActionListSelectorDialogFragment

internal class ActionMenuLayoutListener(
    val view: View,
    val container: ViewGroup,
    val sheet: ActionListSelectorDialogFragment,
    val layoutParams: CoordinatorLayout.LayoutParams
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        // Removed first so that the requestLayout below does not run this listener again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val coordinator = container.parent as CoordinatorLayout
        val maxHeight = coordinator.measuredHeight

        // Example: content measured at 1200 px in a 1000 px coordinator gives the expanded state.
        if (view.measuredHeight >= maxHeight) {
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        if (sheet.action.searchData != null) {
            sheet.behavior.peekHeight = maxHeight
            layoutParams.height = maxHeight
            view.requestLayout()
        }
    }
}
