/*
 * Group presenter for horizontal-group models with no layout binding, which overrides start with
 * the bind-first sequence and marks it final.
 */
package hr.telleza.android.ae.core.elements.groups

import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal

class AEGroupHorizontalPresenter<MODEL: AEGroupHorizontal>: AEGroupAbstractPresenter<MODEL>() {
  final override fun start() {
    bindVariable()
    throw NullPointerException()
  }

  override fun getBinding(): ViewDataBinding? = null
}
