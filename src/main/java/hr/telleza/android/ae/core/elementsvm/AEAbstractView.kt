/*
 * Base for view-model-backed element views, each holding its screen fragment and model and
 * supplying a view model. The View is built lazily from a data binding root. start first registers
 * this object on the screen lifecycle, then subscribes to the view model's enabled and visible
 * states, and finally starts the view model and binds it into the layout. Those states are applied
 * as View.isEnabled and VISIBLE or GONE, and appendData is forwarded to the view model.
 */
package hr.telleza.android.ae.core.elementsvm

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import x9.AEInputState

abstract class AEAbstractView<MODEL: AdaptiveElement, VIEW_MODEL: ElementViewModel>(
  val screen: AEScreen,
  val model: MODEL
): AEElementState, LifecycleObserver {

  abstract val viewModel: VIEW_MODEL

  private val layoutInflater by lazy {
    LayoutInflater.from(screen.context)
  }
  /**
   * The layout is inflated with no parent and not attached, so the caller must place the root
   * itself; the screen must have a context at call time.
   */
  fun inflateBinding(@LayoutRes layoutId: Int): ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(screen.context), layoutId, null, false)
  /**
   * Because the presenter is the view model, appendData below is answered by the view model.
   */
  override fun getPresenter(): AEElementState = viewModel

  /**
   * Resolved once, on first access. A view without a layout binding builds its own view instead.
   */
  override val view: View by lazy { createView() }

  /**
   * Requires a binding, since a null one fails at the !!; views without a layout must override
   * this.
   */
  open fun createView(): View = getBinding()!!.root

  /**
   * Observers are attached before viewModel.start runs inside bindViewModel, and registering on
   * the lifecycle first lets annotated lifecycle methods in subclasses fire.
   */
  override fun start() {
    screen.lifecycle.addObserver(this)
    observeViewModel()
    bindViewModel()
  }

  final override fun getData(): KeyValueList = TODO("not used")
  final override fun isVisible(): Boolean = TODO("not used")
  override fun appendData(data: KeyValueList): KeyValueList = getPresenter().appendData(data)

  /**
   * Reading view here creates it through createView if that has not happened yet.
   */
  override fun setBackground(drawable: Drawable?) {
    view.background = drawable
  }

  open fun bindViewModel() {
    viewModel.start()
    // 13 is the data binding variable id
    getBinding()?.setVariable(13, viewModel)
  }

  open fun observeViewModel() {
    // The screen is the lifecycle owner, so updates arrive only while it is active; a null state
    // fails at the !! in the callback.
    viewModel.enabledState.observe(
      screen,
      Observer<AEInputState> { result ->
        onEnabledChanged(result!!)
      }
    )
    viewModel.visibleState.observe(
      screen,
      Observer<AEInputState> { result ->
        onVisibilityChanged(result!!)
      }
    )
  }

  open fun onEnabledChanged(result: AEInputState) {
    view.isEnabled = result.value
  }

  open fun onVisibilityChanged(result: AEInputState) {
    // false maps to GONE, which frees the view's layout space rather than only hiding it.
    view.visibility = if (result.value) View.VISIBLE else View.GONE
  }

  override fun onDestroy() {}
}
