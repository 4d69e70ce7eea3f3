/*
 * Group presenter for validator-group models that overrides data collection and validity. Since
 * the group base negates isValid for hasErrors, the error state follows this isValid.
 */
package hr.telleza.android.ae.core.elements.groups

import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AEGroupValidator

class AEGroupValidatorPresenter<MODEL: AEGroupValidator>: AEGroupAbstractPresenter<MODEL>() {
  final override fun appendData(data: KeyValueList): KeyValueList = throw NullPointerException()
  final override fun isValid(): Boolean = throw NullPointerException()

  override fun getBinding(): ViewDataBinding? = null
}
