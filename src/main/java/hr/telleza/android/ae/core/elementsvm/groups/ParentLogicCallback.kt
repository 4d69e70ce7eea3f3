/*
 * Handles a child's input result by recalculating group validity and then notifying change, only
 * when value differs from previousValue.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import x9.AEInputState

internal class ParentLogicCallback(
    private val viewModel: AEGroupAbstractViewModel
) : (String, AEInputState) -> Unit {
    override fun invoke(key: String, logicResult: AEInputState) {
        if (logicResult.previousValue != logicResult.value) {
            viewModel.calculateGroupValidity()
            viewModel.notifyChanged()
        }
    }
}
