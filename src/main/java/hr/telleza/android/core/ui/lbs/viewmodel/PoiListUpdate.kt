package hr.telleza.android.core.ui.lbs.viewmodel

import model.ServiceItem

/**
 * Updates the services list and selects all service codes when none are selected yet.
 */
class PoiListUpdate(
    private val viewModel: LBSActivityViewModel,
) : (List<ServiceItem>) -> Unit {
    override fun invoke(services: List<ServiceItem>) {
        viewModel.services.r(services)
        // An existing selection is kept; a null or empty one selects every received code.
        if (viewModel.serviceCodes.g().isNullOrEmpty()) {
            viewModel.serviceCodes.r(services.map { it.code })
        }
    }
}
