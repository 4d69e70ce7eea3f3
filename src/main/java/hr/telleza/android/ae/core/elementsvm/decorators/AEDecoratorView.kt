package hr.telleza.android.ae.core.elementsvm.decorators

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import container.ElementContainer
import element.AEElementState
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ImageColor
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import y6.toPixels

/**
 * Wraps one child element: adds padding, margin, a background colour and a layout weight around
 * it. Its data and interactive state are the child's.
 */
open class AEDecoratorView<MODEL : AEDecorator>(screen: AEScreen, model: MODEL) :
    AEAbstractView<MODEL, AEDecoratorViewModel>(screen, model), ElementContainer {

    /** The decorated element's view, created by the screen's element factory. */
    val child: AEElementState? = model.child?.let { screen.elementFactory().createElementView(screen, it) }

    final override val viewModel = AEDecoratorViewModel(screen, model).also { vm ->
        // Without a child the decorator stands for a plain element, which has no key of its own.
        val decorated = child?.getPresenter() ?: ElementViewModel(screen, model)
        vm.decoratedViewModel = { decorated }
    }

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val context = screen.requireContext()
        val frame = FrameLayout(context)
        model.padding?.let {
            frame.setPadding(it.left.toPixels(context), it.top.toPixels(context), it.right.toPixels(context), it.bottom.toPixels(context))
        }
        // The weight counts in a horizontal or vertical group (a LinearLayout keeps these params).
        val params = model.weight?.let { LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, it) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        model.margin?.let {
            params.setMargins(it.left.toPixels(context), it.top.toPixels(context), it.right.toPixels(context), it.bottom.toPixels(context))
        }
        frame.layoutParams = params
        // In a vertical group the weight shares out height, so the width fills the group instead.
        model.weight?.let {
            frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val lp = v.layoutParams as? LinearLayout.LayoutParams ?: return
                    if ((v.parent as? LinearLayout)?.orientation == LinearLayout.VERTICAL && lp.width == 0) {
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        v.layoutParams = lp
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        (model.background as? ImageColor)?.let { frame.setBackgroundColor(screen.resolveColor(it.hexValue)) }
        child?.let { frame.addView(it.view) }
        return frame
    }

    override fun start() {
        super.start()
        child?.start()
    }

    override fun replace(key: String, elements: List<AdaptiveElement>?): Boolean =
        (child as? ElementContainer)?.replace(key, elements) ?: false

    override fun onDestroy() {
        child?.onDestroy()
    }
}
