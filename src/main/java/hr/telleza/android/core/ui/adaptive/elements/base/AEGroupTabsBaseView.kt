/*
 * Shows a tabbed group element: a TabLayout lists the model's tabs, and one shared container shows
 * the content element of the selected tab. start builds the tabs, shows the first selected one,
 * then follows two view-model streams: one renames a tab by key and one switches the shown tab by
 * index. showTab runs the tab's action, builds or reuses the tab's element and places it in a
 * fresh vertical wrapper inside the container, with a search widget above list elements that have
 * search data. Subclasses must assign container and tabs in setupViews, which start calls before
 * anything reads them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.base

import android.content.ComponentCallbacks
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import app.ui.helpers.AdaptiveElementHelper
import grouptabs.AEGroupTabsViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hostactivity.ElementsScreenCallback
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.list.AEListView
import hr.telleza.android.core.ui.widget.ParallaxSearchView
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.TabHolder
import element.AEElementState
import searchable.ListElementsView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import java.util.HashMap

abstract class AEGroupTabsBaseView<BINDING : ViewDataBinding>(
    screen: AEScreen,
    model: AEGroupTabs
) : AEGroupAbstractView<AEGroupTabs, AEGroupTabsViewModel>(screen, model), ElementsScreenCallback {

    // Resolved lazily from the screen's Koin scope, or from the global root scope otherwise.
    override val viewModel: AEGroupTabsViewModel by run {
        // Built as a lambda, so the screen and model are passed only when the view model is first
        // requested.
        val parameters = { parametersOf(this.screen, this.model) }
        val host = this.screen
        if (host is ComponentCallbacks) {
            val scope = host.getKoinScope()
            lazy<AEGroupTabsViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<AEGroupTabsViewModel>(AEGroupTabsViewModel::class, null, parameters)
            }
        } else {
            // This check runs when the view is constructed, not on first access, because only the
            // lookup inside lazy is deferred; building the view without a started Koin and without
            // a ComponentCallbacks screen throws IllegalStateException.
            val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<AEGroupTabsViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<AEGroupTabsViewModel>(AEGroupTabsViewModel::class, null, parameters)
            }
        }
    }

    lateinit var container: ViewGroup
    lateinit var tabs: TabLayout
    /**
     * Caches each tab's element by tab index once it is created, so switching back to a tab reuses
     * the same started element instead of building a new one.
     */
    val tabViews = HashMap<Int, AEElementState>(model.tabs.size)

    /**
     * Parent logic reaches the group's content through this, so it must not be read before
     * setupViews assigns container.
     */
    override val viewGroup: ViewGroup
        get() {
            return container
        }

    /**
     * index must be a valid position in model.tabs; an out-of-range value throws here before
     * anything on screen is changed.
     */
    fun showTab(index: Int) {
        // The tab's action, if any, goes to the screen every time the tab is shown, including when
        // a cached tab is shown again.
        val action = (model.tabs[index] as TabHolder).action
        if (action != null) screen.handleAction(action)
        val containerViewGroup: ViewGroup = LinearLayout(screen.context).apply {
            orientation = LinearLayout.VERTICAL
        }
        container.apply {
            // Emptying the old wrappers first detaches cached tab views and search widgets from
            // them, so they can be added to the new wrapper below.
            for (view in children) {
                (view as? ViewGroup)?.removeAllViews()
            }
            removeAllViews()
        }
        val tabManagesScroll: Boolean
        // The element already exists and has been started, so only its search widget is rebuilt.
        val tabView = if (tabViews.containsKey(index)) {
            val tabCard = tabViews[index]
            tabManagesScroll = tabCard is ElementsScreenCallback
            tabCard?.apply {
                if (this is ListElementsView) {
                    (this as AEListView).apply {
                        (model as AEList).searchData
                            ?.let { searchData ->
                                appBar = null
                                // A new search widget is built on every show and placed above the
                                // list, since the wrapper that held the previous one has been
                                // emptied.
                                ParallaxSearchView(screen, searchData, viewModel).also { widget ->
                                    searchWidget = widget
                                }
                            }
                            ?.also { widget ->
                                containerViewGroup.addView(widget)
                                clearSearch()
                            }
                    }
                }
            }?.view
        } else {
            (screen as AEScreenFragment).uiComponents
            // On the first show of a tab, the element is created from the tab's content model,
            // registered as a child, started once and cached under its index.
            val tabCard = AdaptiveElementHelper.instance.createElementView(
                screen,
                (model.tabs[index] as TabHolder).content
            ).also { created ->
                childViews.add(created)
                created.start()
                tabViews[index] = created

                if (created is ListElementsView) {
                    (created as AEListView).apply {
                        (model as AEList).searchData
                            ?.let { searchData ->
                                appBar = null
                                ParallaxSearchView(screen, searchData, viewModel).also { widget ->
                                    searchWidget = widget
                                }
                            }
                            ?.also { widget ->
                                containerViewGroup.addView(widget)
                                clearSearch()
                            }
                    }
                }
            }
            // Elements that implement ElementsScreenCallback are treated as handling their own
            // scrolling and are not wrapped.
            tabManagesScroll = tabCard is ElementsScreenCallback
            tabCard.view
        }
        if (tabView != null) {
            (tabView.parent as? ViewGroup)?.removeView(tabView)
            containerViewGroup.addView(tabView)
        }
        // Tabs that do not scroll by themselves are wrapped in a NestedScrollView.
        this.container.addView(if (!tabManagesScroll) {
            NestedScrollView(screen.requireContext()).apply {
                addView(containerViewGroup)
            }
        } else {
            containerViewGroup
        })
    }

    override fun start() {

        // Must run first: container and tabs are lateinit and are read by super.start and
        // showTab.
        setupViews()

        super.start()

        // If selectedTab matches no key, indexOfFirst gives -1, which is mapped to null so the 0
        // fallback applies.
        val selectedTabIndex = model.selectedTab?.let { selectedTab ->
            model.tabs.indexOfFirst { it.key == selectedTab }.takeIf { it >= 0 }
        } ?: 0
        // For example, with three tabs and selectedTab matching the second key, all three tabs are
        // added, but only index 1 is selected and shown.
        model.tabs.forEachIndexed { index, tabModel ->
            val tab = tabs.newTab().apply {
                setText(tabModel.title)
            }
            tabs.addTab(tab)
            if (index == selectedTabIndex) {
                tabs.selectTab(tab, true)
                showTab(index)
            }
        }
        // A key that matches no tab gives -1, and getTabAt returns null for it, so that update is
        // ignored.
        viewModel.tabTextUpdates.observe(screen) { pair: KeyValuePair ->
            tabs.getTabAt(model.tabs.indexOfFirst { it.key == pair.key })?.text = pair.value
        }
        // Only the content is replaced here; this observer does not change which tab the TabLayout
        // shows as selected.
        viewModel.tabSelections.observe(screen) { selected: Int ->
            showTab(selected)
        }
    }

    /**
     * Must assign container and tabs; start calls it before super.start and before any tab is
     * shown.
     */
    abstract fun setupViews()

}
