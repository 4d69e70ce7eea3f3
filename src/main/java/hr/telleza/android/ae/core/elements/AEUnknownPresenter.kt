/*
 * Presenter for a plain AdaptiveElement model with no layout binding, whose start override is
 * marked final.
 */
package hr.telleza.android.ae.core.elements

import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AdaptiveElement

class AEUnknownPresenter: AEAbstractPresenter<AdaptiveElement>() {
  override fun getBinding(): ViewDataBinding? = null
  final override fun start() {
    bindVariable()
    throw NullPointerException()
  }
}
