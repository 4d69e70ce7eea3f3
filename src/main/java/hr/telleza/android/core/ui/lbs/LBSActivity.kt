package hr.telleza.android.core.ui.lbs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.arguments.BundleArgument
import app.binding.ItemLbsPoiBinding
import app.binding.LbsActivityBinding
import adapter.LbsFilterItemsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import hr.telleza.services.ae.core.ui.android.model.ActionLocationSelector
import model.PoiItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import poi.PoiListener
import poi.registry.PoiItemRunnable
import poi.registry.PoiOpeningHours
import rs.telleza.android.ae.adriatic.R

/**
 * The locator (branches and ATMs), opened from the prelogin's Locator option: the map (LBSMapFragment) with the POIs
 * clustered, the POIs listed nearest first, the filter dialog, and the bottom sheet with the POI picked on the map or
 * in the list. The POIs come from the backend (getPOIs) into the POI database, which the lists are read from.
 */
class LBSActivity : BaseActivity(), PoiListener {

    /** The picking request when started by ActionLocationSelector (request code 3567); null for the plain locator. */
    var action by BundleArgument<ActionLocationSelector?>()

    override val viewModel: LbsViewModel by viewModel()

    /** The session whose user the locator's events are tracked for. */
    val appSession get() = (application as CoreUiApplication).sessionHolder

    val mapFragment: Fragment? get() = supportFragmentManager.findFragmentById(R.id.map)

    private val sheet get() = BottomSheetBehavior.from(requireBinding().bottomSheet)

    override fun getLayoutResId() = R.layout.activity_lbs

    fun requireBinding() = binding as LbsActivityBinding

    override fun setupUi(savedInstanceState: Bundle?) {
        (mapFragment as LBSMapFragment).poiListener = this
        sheet.isHideable = true
        sheet.state = BottomSheetBehavior.STATE_HIDDEN
        requireBinding().filterButton.setOnClickListener { showFilter() }
        // The stored POIs and the location feed the filtered list only while someone watches them.
        viewModel.pois.observe(this) {}
        viewModel.filteredPois.observe(this) { showList(it.orEmpty()); refreshStatus(it.orEmpty()) }
        viewModel.poiDetails.observe(this) { requireBinding().bottomSheet.setDetails(it) }
        viewModel.loadPoisFromDb()
        viewModel.loadPois()
    }

    /** The POIs' open/closed status follows the clock: evaluated now, then every minute while the screen lives. */
    private fun refreshStatus(pois: List<PoiItem>) {
        stopStatusRefresh()
        PoiOpeningHours.poiDetailsCallback = PoiStatusRefresher(lifecycleScope, pois).also { it.run() }
    }

    private fun stopStatusRefresh() = PoiOpeningHours.poiDetailsCallback?.let { PoiOpeningHours.mainHandler.removeCallbacks(it) }

    override fun onDestroy() {
        stopStatusRefresh()
        super.onDestroy()
    }

    /** The POIs in the order given (nearest first), each with its distance; a tap shows it in the sheet. */
    private fun showList(pois: List<PoiItem>) {
        val list = requireBinding().poiList
        list.removeAllViews()
        pois.forEach { poi ->
            LbsFilterItemsAdapter(this).bindTo<ItemLbsPoiBinding>(R.layout.item_lbs_poi, list) {
                it.name.text = poi.name
                it.distance.text = if (poi.distance == Float.MAX_VALUE) "" else getString(R.string.lbs__distance_km, poi.distance / 1000)
                it.root.tag = poi.id
                it.root.setOnClickListener { requireBinding().content.post(PoiItemRunnable(this, poi, 1)) }
            }
        }
    }

    /** The filter dialog; what is picked in it applies when it closes. */
    private fun showFilter() {
        viewModel.isFilterOpen = true
        LBSFilterDialog().apply {
            onDismissCallback = {
                with(this@LBSActivity.viewModel) {
                    isFilterOpen = false
                    serviceCodes.value = selectedItems.toList()
                    showOnlyOpenData.value = showOnlyOpen
                    filterPois()
                }
            }
        }.show(supportFragmentManager, "filter")
    }

    fun setBottomSheetShown(shown: Boolean) {
        requireBinding().bottomSheet.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown && sheet.state == BottomSheetBehavior.STATE_HIDDEN) sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        if (!shown) sheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setBottomSheetExpanded(expanded: Boolean) {
        sheet.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setPeekHeight(height: Int) {
        sheet.peekHeight = height
    }

    /** Marks the POI [id] in the list. */
    fun selectPoi(id: String) {
        val list = requireBinding().poiList
        (0 until list.childCount).map { list.getChildAt(it) }.forEach { it.isSelected = it.tag == id }
    }

    /** Asks the backend for the details of [poi]; they show in the sheet when they come. A picker hands [poi]'s id back and closes. */
    fun showPoiDetails(poi: PoiItem) {
        if (action == null) return viewModel.loadDetails(poi.id)
        setResult(RESULT_OK, Intent().putExtra("EXTRA_LOCATION_ID", poi.id))
        finish()
    }
}
