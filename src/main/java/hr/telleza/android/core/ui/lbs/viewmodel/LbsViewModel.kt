package hr.telleza.android.core.ui.lbs.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PoiItem
import model.ServiceItem
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.ui.android.GetPoiDetailsLambda
import hr.telleza.services.ae.core.ui.android.GetPoisLambda
import hr.telleza.services.ae.core.ui.android.model.POIData
import hr.telleza.services.ae.core.ui.android.model.POIDetails
import poi.PoiRegistry
import rs.telleza.android.ae.adriatic.R

/**
 * Branches and ATMs: the POIs stored in [database], nearest first to [location], and those that offer a selected
 * service (and are open, when asked) in [filteredPois].
 */
class LbsViewModel(application: Application, val database: PoiRegistry) : AndroidViewModel(application) {
    val location = MutableLiveData<Location>()
    val services = MutableLiveData<List<ServiceItem>>()
    val serviceCodes = MutableLiveData<List<String>>()
    val showOnlyOpenData = MutableLiveData<Boolean>()
    val filteredPois = MutableLiveData<List<PoiItem>?>()

    /** The POIs the map shows: the filtered ones, each time they are filtered again. */
    val poiStatusUpdates = filteredPois.map { it.orEmpty() }

    /** The details of the POI last asked for (getPOIDetails). */
    val poiDetails = MutableLiveData<POIDetails>()

    // The filter dialog's working state: whether it is open, the service codes and the open-only flag picked in it.
    var isFilterOpen = false
    var selectedItems = ObservableArrayList<String>()
    var showOnlyOpen = false
    val filtersUpdated = MutableLiveData<Unit>()
    val dismissRequest = MutableLiveData<Unit>()

    private val storedPois = liveData { PoiDbListTask(this, this@LbsViewModel)() }
    val pois = MediatorLiveData<List<PoiItem>>().apply {
        addSource(storedPois, ListPoisUpdate(this@LbsViewModel))
        addSource(location, LocationPoisUpdate(this@LbsViewModel))
    }

    fun updatePois(pois: List<PoiItem>) {
        this.pois.value = pois
        filterPois()
    }

    fun filterPois() = PoiFilterTask(this, pois.value, serviceCodes.value, showOnlyOpenData.value)()

    /** Reads the stored services, selects them all when none is selected yet, and filters again. */
    fun loadPoisFromDb() {
        viewModelScope.launch {
            PoiListUpdate(this@LbsViewModel)(withContext(Dispatchers.IO) { database.daos().services().all() })
            filterPois()
        }
    }

    /** Replaces the stored services with these. */
    fun saveServices(services: List<ServiceItem>) {
        viewModelScope.launch {
            InsertServicesTask(this@LbsViewModel, services)()
            loadPoisFromDb()
        }
    }

    /**
     * Fetches the POIs and the services they offer from the backend (getPOIs) and stores them: the stored list, and
     * so [pois], follows. A POI's name is its optionalValue1, its address optionalValue2, its opening hours its status
     * and its category the name of its type (`lbs_poi_types`).
     */
    fun loadPois() {
        val app = getApplication<CoreUiApplication>()
        viewModelScope.launch {
            val data = (GetPoisLambda(app, emptyList(), viewModelScope)().await() as? PinSuccessResponse)?.value as? POIData
                ?: return@launch
            val types = app.resources.getStringArray(R.array.lbs_poi_types)
            database.insertPois(data.data.flatMap { it.pois }.map {
                PoiItem(it.id, it.optionalValue1 ?: it.id, types.getOrElse(it.type) { type -> type.toString() }, it.lat, it.lon,
                    it.optionalValue2, it.status, it.services)
            })
            saveServices(data.serviceGroups.flatMap { group -> group.services.map { ServiceItem(it.id, it.name, group.name) } })
        }
    }

    /** Fetches the details of the POI [id] (getPOIDetails) into [poiDetails]. */
    fun loadDetails(id: String) {
        viewModelScope.launch {
            val result = GetPoiDetailsLambda(getApplication<CoreUiApplication>(), id, viewModelScope)().await()
            ((result as? PinSuccessResponse)?.value as? POIDetails)?.let { poiDetails.value = it }
        }
    }

    /** The last location the system knows (only called once the location permission is granted). */
    @SuppressLint("MissingPermission")
    fun getLocation() {
        val manager = getApplication<Application>().getSystemService(LocationManager::class.java)
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location.value = it }
    }
}
