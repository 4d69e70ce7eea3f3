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
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PoiItem
import model.ServiceItem
import poi.PoiRegistry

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

    /** The last location the system knows (only called once the location permission is granted). */
    @SuppressLint("MissingPermission")
    fun getLocation() {
        val manager = getApplication<Application>().getSystemService(LocationManager::class.java)
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location.value = it }
    }
}
