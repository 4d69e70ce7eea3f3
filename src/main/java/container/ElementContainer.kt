package container

import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** An element that holds other elements and can swap the ones with a key. */
interface ElementContainer {
    /** Puts [elements] in place of the child with [key] (null removes it); false when no child has it. */
    fun replace(key: String, elements: List<AdaptiveElement>?): Boolean
}
