package util

import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractViewModel
import x9.AEInputState

/**
 * Reports the element's validity to its parent group. With [changed] the report carries no
 * previous value, so the parent recalculates even when the validity itself stayed the same.
 */
fun InteractiveElement.notifyChanged(changed: Boolean = false) {
    when (this) {
        is AEGroupAbstractViewModel -> notifyChanged()
        is AEInteractiveAbstractViewModel -> onResult(AEInputState(isValid(), if (changed) null else isValid()))
    }
}
