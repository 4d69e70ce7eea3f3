package app.tabs

import com.google.android.material.tabs.TabLayout
import grouptabs.AEGroupTabsViewModel

/** The tabs group's tab listener: the tab the user picks is the tab [target] shows. */
class TabsListener(private val sourceId: Int, private val case: Int) : TabLayout.OnTabSelectedListener {

    @JvmField
    var target: AEGroupTabsViewModel? = null

    override fun onTabSelected(tab: TabLayout.Tab) {
        target?.tabSelections?.update(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
