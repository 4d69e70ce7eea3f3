package hr.telleza.android.core.ui.adaptive.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import adapters.ButtonStyleAdapter
import app.arguments.BundleArgument
import app.ui.helpers.AdaptiveElementHelper
import app.ui.helpers.ElementViewFactory
import element.AEElementState
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.architecture.EventBus
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.screens.AEScreenData
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import uicomponents.ScreenComponents
import modules.ActionModule
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Base of the concrete screens: holds the screen model [S] and the screen's view model [VM]. The
 * subclass builds its view in [createView]; the element views it creates are kept in [views], in
 * screen order, from which the screen's elements are read.
 */
abstract class AEScreenBaseFragment<S : AEScreenBase, VM : ViewModel> : AEScreenFragment() {

    /** Kept in the arguments, so a screen that the framework restores (a recreated activity) still has its model. */
    private var model: S by BundleArgument<S>(1)

    private var main: AEElementState? = null

    /** The element views of the screen, in screen order (an input finds the next input here). */
    val views = mutableListOf<WeakReference<AEElementState>>()

    /** The model this screen shows. */
    val screen: S get() = model

    fun setScreen(screen: S) {
        model = screen
    }

    private var data = AEScreenData()

    /** The pairs the screen was opened with. */
    val screenData: AEScreenData get() = data

    fun setScreenData(screenData: AEScreenData) {
        data = screenData
    }

    /** The screen's view model from the AE screen module, created with the screen's model. */
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> = koinViewModel { parametersOf(screen) }

    /** The element of the screen's main region (e.g. a parallax screen's body). */
    val mainElement: AEElementState? get() = main

    fun setMainElement(element: AEElementState) {
        main = element
    }

    abstract fun getViewModel(): VM

    private val filterData = FilterData()

    /** The filters this screen's lists are fetched with. */
    fun filterData(): FilterData = filterData

    /** Builds the screen's view and creates its element views through [elementFactory]. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    /** [createView] of a screen of one element: [layout]'s frame holds the screen's element as the main element. */
    protected fun inflateWithElement(inflater: LayoutInflater, container: ViewGroup?, layout: Int): View {
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, container, false).root as ViewGroup
        screen.element?.let { element ->
            setMainElement(elementFactory().createElementView(this, element))
            root.addView(mainElement?.view)
        }
        return root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = createView(inflater, container)
        views.clear()
        getChildElements().forEach {
            views.add(WeakReference(it))
            it.start()
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        bus.channel("SCREEN_LIFECYCLE").publish("SCREEN_SHOWN", null, null)
    }

    override fun onDestroyView() {
        releaseView()
        super.onDestroyView()
    }

    /** Releases the element views when the screen's view goes. */
    open fun releaseView() = release()

    /** Releases the screen's element views. */
    open fun release() {
        main?.onDestroy()
    }

    /** Enables the parts of the screen's input elements named by [ss]. */
    open fun applyInputState(ss: Array<String>) {
        (main as? InteractiveElement)?.setEnabledKeys(true, ss)
    }

    /** Shows an error of this screen's action; false leaves it to the host. */
    open fun handleError(e: Exception): Boolean = false

    private val bus = EventBus()

    override fun eventBus(): EventBus = bus

    override fun performAction(action: ActionAbstract) =
        get<AEActionExecutor>().execute(requireActivity() as AppCompatActivity, this, action)

    override fun onAction(action: ActionAbstract) = performAction(action)

    override fun handleAction(action: ActionAbstract) = performAction(action)

    override fun execute(action: ActionAbstract) = performAction(action)

    override fun resolveColor(color: String?): Int = ButtonStyleAdapter.resolveColor(requireContext(), color)

    /** The screen's components: what its element views build with. */
    override val uiComponents: Any by lazy { ScreenComponents(requireActivity().application) }

    override fun getActionModule(): ActionModule? = get()

    override fun screenParameters(): List<KeyValuePair> = data.parameters

    override fun currentStep(): Int = 0

    /** The screen's element views: the main element first; subclasses add their other regions. */
    open fun getChildElements(): List<AEElementState> = listOfNotNull(main)

    override val elements: List<AEElementState> get() = views.mapNotNull { it.get() }

    override fun elementFactory(): ElementViewFactory = AdaptiveElementHelper.instance

    /** The screen's components, which its element views are created with. */
    fun getComponent(): Any = uiComponents

    /** The view that holds the main element in the screen's layout. */
    fun createContentView(element: AEElementState?): View? = element?.view
}
