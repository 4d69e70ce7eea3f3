package hr.telleza.android.core.ui.lbs.viewmodel

import androidx.room.CoroutinesRoom
import callables.PoiQueryCallable
import model.ServiceItem

/**
 * Runs the services DAO statement through Room, then inserts the given service items.
 */
class InsertServicesTask(
    private val viewModel: LbsViewModel,
    private val services: List<ServiceItem>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val db = viewModel.database
        val servicesDao = db.daos().services()
        // Issued before the insert; if this call throws, the given services are never inserted.
        CoroutinesRoom.execute(servicesDao.database, true, PoiQueryCallable(servicesDao, 5))
        db.insertServices(services)
    }
}
