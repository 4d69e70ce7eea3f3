/*
 * Predicate that keeps only element-state children that are visible, invalid and reporting errors;
 * failing any check excludes the child.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement

internal object InvalidVisibleChildFilter : (InteractiveElement) -> Boolean {
    override fun invoke(child: InteractiveElement): Boolean {
        return child is AEElementState &&
                child.isVisible() &&
                !child.isValid() &&
                child.hasErrors()
    }
}
