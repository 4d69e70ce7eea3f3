/*
 * Group presenter for constraint-group models; it adds only a null binding and keeps all other
 * group behaviour.
 */
package hr.telleza.android.ae.core.elements.groups

import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AEGroupConstraint

class AEGroupConstraintPresenter<MODEL: AEGroupConstraint>: AEGroupAbstractPresenter<MODEL>() {
  override fun getBinding(): ViewDataBinding? = null
}
