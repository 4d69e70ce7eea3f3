package hr.telleza.android.ae.core.elementsvm.groups

import d9.InteractiveElement

/**
 * Returns the child's key unchanged, as a reusable function object.
 */
internal object ChildKeySelector : (InteractiveElement) -> String {
    override fun invoke(child: InteractiveElement): String {
        return child.key
    }
}
