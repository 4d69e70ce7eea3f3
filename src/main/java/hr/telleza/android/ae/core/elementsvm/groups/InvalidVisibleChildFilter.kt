package hr.telleza.android.ae.core.elementsvm.groups

import d9.AEElementState
import d9.InteractiveElement

/**
 * Like the valid filter but requires errors. Children that are not AEElementState never match.
 */
internal object InvalidVisibleChildFilter : (InteractiveElement) -> Boolean {
    override fun invoke(child: InteractiveElement): Boolean {
        return child is AEElementState &&
                child.isVisible() &&
                child.isValid() &&
                child.hasErrors()
    }
}
