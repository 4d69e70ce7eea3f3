/*
 * Shows a bottom-navigation screen whose menu is built from the view model's tabs. Each menu
 * item's id and order are the tab's index in that list. Choosing an item runs the tab's action. On
 * first creation, the tab at the screen model's selectedIndex is checked and its action is run.
 * showTab then puts the loaded screen into the tab container, where innerScreen finds it.
 */
package hr.telleza.android.core.ui.adaptive.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FragmentAdaptiveScreenBottomNavigationVmBinding
import app.ui2.BottomNavScreen
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.base.ScreenActivity
import hr.telleza.android.core.ui.base.ScreenContainer
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import rs.telleza.android.ae.adriatic.R

/**
 * Bottom-navigation screen: one menu item per tab action; choosing one runs its action (an
 * ActionNavigateTab loads the tab's screen, which the host then shows here through [showTab]).
 */
internal class AEScreenBottomNavigationFragment : AEScreenBaseFragment<AEScreenBottomNavigation, BottomNavScreen>(), ScreenContainer {

    private val screenViewModel by viewModel<BottomNavScreen>()

    lateinit var binding: FragmentAdaptiveScreenBottomNavigationVmBinding

    override fun getViewModel(): BottomNavScreen = screenViewModel

    /** The screen of the selected tab. */
    override val innerScreen: AEScreenFragment?
        get() = childFragmentManager.findFragmentById(R.id.tab_container) as? AEScreenFragment

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adaptive_screen_bottom_navigation_vm, container, false)
        val tabs = getViewModel().getTabs()
        // Because the item id equals the list index, the listener maps itemId straight back into
        // tabs. A null tab still gets an item, with a null title.
        tabs.forEachIndexed { index, tab -> binding.bottomNavigation.menu.add(0, index, index, tab?.target) }
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val host = activity as? ScreenActivity
            val tab = tabs[item.itemId]
            // Returning false keeps the old selection. This happens for a null tab, or while the
            // host is still loading a tab. A host that is not a ScreenActivity yields null here,
            // which is not true, so its taps pass.
            if (tab == null || host?.tabNavigationPending == true) return@setOnItemSelectedListener false
            performAction(tab)
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; a restored screen does not rerun the initial tab's action.
        if (savedInstanceState == null) {
            val index = screen.selectedIndex
            // An index out of range or a null tab selects nothing; for example, selectedIndex 3
            // with three tabs gives null.
            getViewModel().getTabs().getOrNull(index)?.let {
                binding.bottomNavigation.menu.findItem(index).isChecked = true
                performAction(it)
            }
        }
    }

    /** Shows [tab] as the selected tab's screen. */
    fun showTab(tab: AEScreenBaseFragment<*, *>) {
        // commitNow applies the replacement at once, so innerScreen returns the new tab screen as
        // soon as showTab returns.
        childFragmentManager.beginTransaction().replace(R.id.tab_container, tab, tab.screen.tag).commitNow()
    }
}
