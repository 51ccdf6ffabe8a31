/*
 * Keeps the state of a screen that shows an appointment's center on a map, exposed as a read-only
 * CenterDetailsState flow plus a Compose camera state. setController seeds that state: it starts
 * collecting the language from the data store and stores the chosen appointment.
 * getCurrentLocation reads a fix on viewModelScope and moves the camera to it. Click events from
 * CommonEvent pass their key to handleClickEvents.
 */
package com.cysaria.vldl.common.centerdetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.location.LocationTracker
import com.cysaria.vldl.repository.VehicleInspectionRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CenterDetailsViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) : ViewModel() {
    /**
     * Being lateinit, any read before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Only this class writes the state; observers get it through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(CenterDetailsState())
    val uiState: StateFlow<CenterDetailsState> = _uiState

    /**
     * Holds the running language collector so the next getLanguage call can cancel it.
     */
    private var languageJob: Job? = null


    /**
     * Wrapped in mutableStateOf so Compose recomposes when getCurrentLocation swaps in a new
     * CameraPositionState; until then the map starts at a fixed point at zoom 20.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(25.150911, 55.419547),
                20f,
            ),
        ),
    )

    fun setController(
        selectedAppointment: Appointment?,
    ) {

        getLanguage()
        // A null appointment leaves any stored appointment as it was, while the language
        // collection above still starts.
        selectedAppointment?.let { appointment ->
            _uiState.value = uiState.value.build {
                this.appointment = appointment
            }
        }
    }


    fun handleCommonEvent(event: CommonEvent) {
        // Only ComponentClickedEvent is acted on; every other event is ignored.
        when (event) {
            is CommonEvent.ComponentClickedEvent -> {
                val key = event.key
                handleClickEvents(key)
            }
            else -> {}
        }
    }


    private fun handleClickEvents(key: String) {

    }


    /**
     * Each call cancels the previous collector and starts a new one on viewModelScope, so
     * setController can call this every time it runs without stacking collectors that write
     * currentLanguage.
     */
    fun getLanguage() {
        val localeFlow = rtaDataStore.getLanguage()
        // Cancelling before launching means at most one collector from this method runs at a time.
        languageJob?.cancel()
        languageJob = viewModelScope.launch {
            localeFlow.collect { locale ->
                _uiState.value = uiState.value.build {
                    this.currentLanguage = locale
                }
            }
        }
    }

    fun resetPermissionDenyStatus() {
        _uiState.value = uiState.value.build {
            isPermissionDenySheetVisible = false
        }
    }


    /**
     * Only a non-null fix touches state. Both coordinates and the camera update together, only
     * when the latitude or the longitude differs from the stored one.
     */
    fun getCurrentLocation() {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            // A null fix changes no state and only logs.
            if (location != null) {
                println("${location.latitude} ${location.longitude}")

                _uiState.value = uiState.value.build {
                    // Only move the camera when the location actually changed
                    if (currentLatitude != location.latitude || currentLongitude != location.longitude) {
                        currentLatitude = location.latitude
                        currentLongitude = location.longitude

                        // Zoom 16 is wider than the initial 20, so the view pulls back when it
                        // recenters on the user.
                        val camera = CameraPosition.fromLatLngZoom(
                            LatLng(
                                location.latitude,
                                location.longitude,
                            ),
                            16f,
                        )
                        cameraPositionState = CameraPositionState(camera)

                    }
                }
            } else {
                println("current location is null")
            }
        }
    }

    fun changeCenterAppointment(){
    }

}
