package hr.telleza.android.core.ui.lbs.viewmodel

import model.ServiceItem

/**
 * Updates the services list and selects all service codes when none are selected yet.
 */
class PoiListUpdate(
    private val viewModel: LbsViewModel,
) : (List<ServiceItem>) -> Unit {
    override fun invoke(services: List<ServiceItem>) {
        viewModel.services.value = services
        // An existing selection is kept; a null or empty one selects every received code.
        if (viewModel.serviceCodes.value.isNullOrEmpty()) {
            viewModel.serviceCodes.value = services.map { it.code }
        }
    }
}
