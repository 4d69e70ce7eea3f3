/*
 * Base presenter for adaptive elements that also takes channel messages and can observe a
 * lifecycle. It reports itself as its own presenter and, when bound, puts itself into the
 * element's data binding. Form data is gathered by passing a fresh KeyValueList through
 * appendData, so whichever appendData override a subclass has decides what the list holds.
 */
package hr.telleza.android.ae.core.elements

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveValueElement
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.KeyValuePair
import app.util.MessageCallback

abstract class AEAbstractPresenter<MODEL: AdaptiveElement>:
  AEElementState,
  MessageCallback,
  LifecycleObserver {

  /**
   * The presenter of this element is the object itself; being final, no subclass can hand out
   * another one.
   */
  final override fun getPresenter(): AEElementState = this

  final override val view: View get() = throw NullPointerException()

  override fun isVisible(): Boolean = throw NullPointerException()
  override fun start() {
    bindVariable()
    throw NullPointerException()
  }
  /**
   * Background changes are ignored, and the method is final, so no presenter subclass can react to
   * them.
   */
  final override fun setBackground(drawable: Drawable?) {}
  override fun onDestroy() {}
  /**
   * Does nothing on its own; subclasses that call super.onMessage first get no extra behaviour
   * from here.
   */
  override fun onMessage(channel: String, key: String, message: String?) {}
  final override fun getData(): KeyValueList {
    // Each call starts from an empty list, so repeated calls don't accumulate pairs.
    return appendData(KeyValueList())
  }

  /**
   * Requires getBinding to return a binding, since a null one fails at the !!; subclasses without
   * a binding must override this.
   */
  open fun bindVariable() {
    // 10 is the data binding variable id
    getBinding()!!.setVariable(10, this)
  }

  abstract override fun getBinding(): ViewDataBinding?

  override fun appendData(data: KeyValueList): KeyValueList {
    // Only elements that carry a value and are visible add a pair; the type check comes first, so
    // isVisible is never asked of other elements, which get the list back unchanged.
    if (this is InteractiveValueElement && isVisible()) {
      data.add(KeyValuePair(key, getValue()))
    }
    return data
  }
}
