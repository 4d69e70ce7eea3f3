/*
 * Builds a screen from up to four optional sections (top, content, body and footer) inside a
 * coordinator layout with an app bar, creating each section's element from the screen model
 * through the element factory. createView must run first. It fills the element fields and the view
 * model's section presenters, which release, applyInputState, getChildElements and onOffsetChanged
 * read later. Offset changes reported for the top section drive a SHOW_TITLE_KEY event on the view
 * model's event bus. A body list that carries search data also gets a search view placed in the
 * app bar.
 */
package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.core.ui.adaptive.elements.list.AEListView
import hr.telleza.android.core.ui.adaptive.screens.AEScreenBaseFragment
import hr.telleza.android.core.ui.widget.ParallaxSearchView
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import app.binding.ParallaxScreenBinding
import searchable.ListElementsView
import rs.telleza.android.ae.adriatic.R
import scroll.ScreenLifecycle

class ParallaxScreen : AEScreenBaseFragment<AEScreenParallax, ParallaxViewModel>(), ScreenLifecycle {

    val screenViewModel by viewModel<ParallaxViewModel>()

    lateinit var binding: ParallaxScreenBinding

    /**
     * Each section element is set in createView, or stays null when the screen model lacks that
     * section.
     */
    private var topElement: AEElementState? = null
    private var contentElement: AEElementState? = null
    private var footerElement: AEElementState? = null
    /**
     * titleShown and lastOffset remember the last title event sent and the last offset seen, so
     * repeated offsets do not republish the same state.
     */
    private var titleShown = false
    private var lastOffset = 0

    /**
     * Destroys the three section elements after the base release, skipping any that are null.
     */
    override fun release() {
        super.release()
        topElement?.onDestroy()
        contentElement?.onDestroy()
        footerElement?.onDestroy()
    }

    override fun getViewModel(): ParallaxViewModel {
        return screenViewModel
    }

    /**
     * While the offset's magnitude is below the top view's height and differs from the content
     * container's measured height, this publishes SHOW_TITLE_KEY with a null value on each new
     * offset. Otherwise it publishes "show" once until the null event is sent again. With a top
     * height of 300, an offset of -120 sends the null event, a repeat of -120 sends nothing, and
     * -300 sends "show" once.
     */
    override fun onOffsetChanged(offset: Int) {
        // This listener is registered only when a top element exists, and the forced non-null
        // height depends on that.
        val topHeight = topElement?.view?.height!!
        if (Math.abs(offset) < topHeight && Math.abs(offset) != binding.contentContainer.measuredHeight) {
            if (lastOffset != offset) {
                getViewModel().state.events().publish("SHOW_TITLE_KEY", null, null)
                this.titleShown = false
                lastOffset = offset
            }
        } else {
            lastOffset = offset
            if (!this.titleShown) {
                getViewModel().state.events().publish("SHOW_TITLE_KEY", "show", null)
                this.titleShown = true
            }
        }
    }

    /**
     * Enables the given keys on whichever section elements are InteractiveElement; a null section
     * fails the is check and is skipped.
     */
    override fun applyInputState(ss: Array<String>) {
        super.applyInputState(ss)

        topElement.let {
            if(it is InteractiveElement){
                it.setEnabledKeys(true, ss)
            }
        }

        contentElement.let {
            if(it is InteractiveElement) {
                it.setEnabledKeys(true, ss)
            }
        }

        footerElement.let {
            if(it is InteractiveElement){
                it.setEnabledKeys(true, ss)
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_adaptive_screen_parallax, container, false
        )

        binding.setViewModel(getViewModel())
        val factory = elementFactory()
        val screen = this.screen as AEScreenParallax

        // Each section's presenter is also handed to the view model, so collectElementData can
        // gather that section's data.
        screen.top?.let { element ->
            getComponent()
            topElement = factory.createElementView(this, element)
            getViewModel().topData = topElement!!.getPresenter()
            topElement?.let {
                binding.topContainer.addView(it.view)
                it.view.fitsSystemWindows = true
                // Offset updates are wired only when a top section exists.
                binding.appBar.addOnOffsetChangedListener(this)
            }
        }

        screen.content?.let { element ->
            getComponent()
            contentElement = factory.createElementView(this, element)
            getViewModel().contentData = contentElement!!.getPresenter()
            binding.contentContainer.addView(contentElement?.view)
        }

        var view: View? = null

        screen.body?.let { element ->
            getComponent()
            setMainElement(factory.createElementView(this, element))

            // A list that provides search gets its search view placed in the AppBarLayout
            val mainView = mainElement
            if (mainView is ListElementsView) {
                val appBar = binding.appBar
                // The cast assumes that every ListElementsView main element is also an AEListView.
                val listView = mainView as AEListView
                val searchData = (listView.model as AEList).searchData
                // Without search data, no search view is created and the app bar is left
                // unchanged.
                val searchView = if (searchData != null) {
                    listView.appBar = appBar
                    val listener = listView.viewModel
                    ParallaxSearchView(listView.screen, searchData, listener).also { listView.searchWidget = it }
                } else {
                    null
                }
                if (searchView != null) {
                    binding.appBar.addView(searchView)
                }
            }

            // We should add scrolling behavior, so toolbar will be hidden properly when scrolling is detected
            val params = CoordinatorLayout.LayoutParams(-1, -1).apply {
                behavior = AppBarLayout.ScrollingViewBehavior(context, null)
            }
            // The body view fills the coordinator (-1 is MATCH_PARENT) and is inserted before the
            // coordinator's last two children.
            view = createContentView(mainElement)
            view?.layoutParams = params
            binding.coordinator.addView(view, binding.coordinator.childCount - 2)
        }

        screen.footer?.let { element ->
            getComponent()
            footerElement = factory.createElementView(this, element)
            getViewModel().footerData = footerElement!!.getPresenter()
            binding.footerContainer.addView(footerElement?.view)
            binding.footerContainer.apply {
                // After every layout pass, the body view's bottom padding is set to the footer
                // container's height, so the footer does not cover the end of the body. With no
                // body, view is null and nothing is padded.
                viewTreeObserver.addOnGlobalLayoutListener({
                    view?.updatePadding(bottom = height)
                })
            }
        }

        return binding.root
    }

    /**
     * Appends the footer, top and content elements, in that order, after the base children; absent
     * sections are left out.
     */
    override fun getChildElements(): List<AEElementState>{
        val list = super.getChildElements().toMutableList()
        footerElement?.let { list.add(it) }
        topElement?.let { list.add(it) }
        contentElement?.let { list.add(it) }
        return list
    }

    companion object {
        internal const val PARALLAX_TYPE = 0
    }
}
