package f

import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import x9.AEInputState

/** Applies a validation result to an element view's enabled state when the view's queue runs it. */
class ResultRunnable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val elementView: AEAbstractView<*, *>,
    private val result: AEInputState,
) : Runnable {
    override fun run() = elementView.onEnabledChanged(result)
}
