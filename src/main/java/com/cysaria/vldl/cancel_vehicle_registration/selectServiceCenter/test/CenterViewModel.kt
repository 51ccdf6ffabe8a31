/*
 * Loads the service centers, tags each with its distance from the user's position, sorts them
 * nearest first and publishes them as screen state for a map view and a list view. Loading begins
 * only once setController supplies the navigation controller. Distances use whatever location the
 * state holds when the response arrives, so a location found later does not re-sort the list. A
 * search narrows the list, a marker tap or list pick sets the selected center, and a location fix
 * moves the camera.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.common.VLBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every screen change is a copy of the immutable CenterState pushed through a single flow, so
 * collectors always receive a whole new snapshot.
 */
class CenterViewModel @Inject constructor(
    private val locationTracker: LocationTracker,
    private val vldlCommonRepository: VLDLCommonRepository,

    ) : VLBaseViewModel() {

    private val _uiState: MutableStateFlow<CenterState> =
        MutableStateFlow(CenterState())

    /**
     * Read-only view of the backing flow, so only this class can change the state.
     */
    val uiState: StateFlow<CenterState> = _uiState

    // Every center fetched, which a search filters and a blank search restores
    private var allCenters: List<GetServiceCenterListResponse> = emptyList()

    // Falls back to fixed coordinates until the current location is known
    var cameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    _uiState.value.currentLatitude ?: 25.204643,
                    _uiState.value.currentLongitude ?: 55.271108,
                ),
                16f
            )
        )
    )

    /**
     * Each call stores the controller and fetches the list again.
     */
    fun setController(navController: NavController) {
        this.navController = navController
        getListCenters()
    }


    /**
     * The flag is the inverse of the argument, so passing true switches to the map.
     */
    fun toggleMapToList(isMapVisible: Boolean) {
        _uiState.update { value ->
            value.copy(
                isCenterListView = !isMapVisible,
            )
        }
    }

    /**
     * A null location leaves both the state and the camera unchanged. The camera gets a new
     * CameraPositionState object rather than a moved one, so composables reading it recompose at
     * the new spot.
     */
    fun getCurrentLocation(showMapAfter: Boolean = false, context: Context) {
        viewModelScope.launch {
            val data = locationTracker.getCurrentLocation()
            data?.let {
                 _uiState.value =_uiState.value.copy(showMapAfter = showMapAfter, currentLongitude = data.longitude, currentLatitude = data.latitude
                )
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(
                        LatLng(it.latitude, it.longitude),
                        16f
                    )
                )
            }
        }
    }

    private fun getListCenters() {
        // Set before the launch, so the loader shows at once; it is cleared on every emitted
        // result, success or failure.
        updateLoader(true)
        viewModelScope.launch {
            vldlCommonRepository.getServiceCenterList().collect { result ->
                updateLoader(false)
                if (result is NetworkResult.Success) {
                    Log.e("getListCenters result", "${result.data}")
                    // Distances are stored as strings and parsed back for sorting, so a value that
                    // does not parse sorts as 0.0, ahead of every real distance. For example, a
                    // center at the current coordinates gives acos(1) = 0, stored as "0.0".
                    val sortedList = result.data?.map { it ->
                        val distance = calculateDistanceInKilometers(
                            "${it.lat}",
                            "${it.lng}"
                        )
                        it.copy(
                            distance = "$distance"
                        )
                    }?.sortedBy { it -> it.distance?.toDoubleOrNull() ?: 0.0 }
                    // A null payload becomes an empty list, so an empty screen is shown rather
                    // than an error.
                    allCenters = sortedList ?: arrayListOf()
                    _uiState.update { value ->
                        value.copy(
                            listCenters = allCenters
                        )
                    }
                } else {
                    // Any result other than Success stores its error and asks for the error bottom
                    // sheet.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun calculateDistanceInKilometers(
        latitude: String,
        longitude: String
    ): Double {
        // A null coordinate interpolates to the text "null", which does not parse, so that center
        // is measured from the fixed fallback point instead.
        val endLatRad = Math.toRadians( latitude.toDoubleOrNull()?: 25.204643)
        val endLonRad = Math.toRadians(longitude.toDoubleOrNull() ?: 55.271108)
        val startLatRad = Math.toRadians(_uiState.value.currentLatitude ?: 25.204643)
        // The clamp below keeps rounding from pushing the cosine past ±1, where acos returns NaN;
        // the central angle times 6371 gives kilometers.
        val startLonRad = Math.toRadians(_uiState.value.currentLongitude ?: 55.271108)
        // Great-circle distance by the spherical law of cosines
        return kotlin.math.acos((kotlin.math.cos(startLatRad) * kotlin.math.cos(endLatRad) * kotlin.math.cos(
                startLonRad - endLonRad
            ) + kotlin.math.sin(startLatRad) * kotlin.math.sin(endLatRad)).coerceIn(-1.0, 1.0)) * 6371
    }

    fun searchByCenterName(search: String) {
        if (search.isNotBlank()){
            // Filters the full fetched list, so a broader search finds the centers again.
            val filterInfo = allCenters.filter {
                // Centers with no name never match a non-blank search.
                it.locationName?.contains(search, ignoreCase = true) == true
            }

            _uiState.update { value ->
                value.copy(
                    listCenters = filterInfo
                )
            }
        } else {
            // A blank search restores the full list.
            _uiState.update { value ->
                value.copy(
                    listCenters = allCenters
                )
            }
        }
    }

    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { value ->
            value.copy(isLoading = isLoading)
        }
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { value ->
            value.copy(
                errorEntity = errorEntity, isShowErrorMessage = isShowErrorBottomSheet
            )
        }
    }

    /**
     * This sets only the selection; unlike onClickMarker it does not open the details.
     */
    fun setCenterFromList(item: GetServiceCenterListResponse){
        _uiState.value = uiState.value.copy(selectedCenter = item)
    }

    /**
     * Details open even when no center matches, keeping the previous selection. Matching is exact
     * and uses the currently shown, possibly filtered, list; with duplicate names the last match
     * wins.
     */
    fun onClickMarker(centerName: String, ) {
        _uiState.value =uiState.value.copy(showDetailsCenter = true)
        uiState.value.listCenters.forEach { item ->
            if (item.locationName == centerName){
                _uiState.value =uiState.value.copy(selectedCenter = item)
            }
        }

    }
}
