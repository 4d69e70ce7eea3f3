package hr.telleza.android.core.ui.adaptive.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.ui.helpers.AdaptiveElementHelper
import app.ui.helpers.ElementViewFactory
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import java.lang.ref.WeakReference

/**
 * Base of the concrete screens: holds the screen model [S] and the screen's view model [VM]. The
 * subclass builds its view in [createView]; the element views it creates are kept in [views], in
 * screen order, from which the screen's elements are read.
 */
abstract class AEScreenBaseFragment<S : AEScreenBase, VM : ViewModel> : AEScreenFragment() {

    private lateinit var model: S

    private var main: AEElementState? = null

    /** The element views of the screen, in screen order (an input finds the next input here). */
    val views = mutableListOf<WeakReference<AEElementState>>()

    /** The model this screen shows. */
    val screen: S get() = model

    fun setScreen(screen: S) {
        model = screen
    }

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = createView(inflater, container)
        views.clear()
        getChildElements().forEach { views.add(WeakReference(it)) }
        return root
    }

    /** The screen's element views: the main element first; subclasses add their other regions. */
    open fun getChildElements(): List<AEElementState> = listOfNotNull(main)

    override val elements: List<AEElementState> get() = views.mapNotNull { it.get() }

    override fun elementFactory(): ElementViewFactory = AdaptiveElementHelper.instance

    /** The screen's components, which its element views are created with. */
    fun getComponent(): Any = uiComponents

    /** The view that holds the main element in the screen's layout. */
    fun createContentView(element: AEElementState?): View? = element?.view
}
