/*
 * Function object that maps an interactive child to its key, for selecting over group children.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import hr.telleza.android.ae.core.elements.InteractiveElement

internal object ChildKeySelector : (InteractiveElement) -> String {
    override fun invoke(child: InteractiveElement): String {
        return child.key
    }
}
