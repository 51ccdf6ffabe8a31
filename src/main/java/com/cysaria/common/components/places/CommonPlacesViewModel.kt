/*
 * Holds a list of places, the device's position and its address for a map-or-list screen, and
 * publishes them as one state flow plus a separately observable camera state. Network results
 * enter through requestData, are mapped to place models, then get distances and are sorted under a
 * mutex. Each sort writes both the full sorted list and the filtered list. getCurrentLocation
 * stores a new fix, moves the camera, asks the geocoder for an address and sorts the stored list
 * again. Search and marker taps only read the sorted full list and change the filtered list or the
 * selection.
 */
package com.cysaria.common.components.places

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.location.geocode.fullAddress
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.dao.place.CommonAddressGeoCoder
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.geocode.GeoCoderUtil
import com.cysaria.common.location.geocode.LoadDataCallback
import com.cysaria.common.location.geocode.LocationModel
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CommonPlacesViewModel @Inject constructor(
    private val locationTracker: LocationTracker
) : ViewModel() {

    /**
     * Every write goes through update, which applies the change to the latest value, so concurrent
     * writers from IO and main coroutines do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(CommonPlacesUiState())
    val uiState: StateFlow<CommonPlacesUiState> = _uiState.asStateFlow()

    /**
     * Serializes sort passes from location updates and network results, so each pass reads the
     * coordinates and writes both lists without another pass interleaving.
     */
    private val sortMutex = Mutex()

    // A state to control the map's camera position from within the ViewModel
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(CameraPosition.fromLatLngZoom(LatLng(uiState.value.currentLatitude, uiState.value.currentLongitude), 20f))
    )

    /**
     * The list view is shown exactly when the map is not, so only one flag is stored.
     */
    fun toggleMapToList(isMapVisible: Boolean) {
        _uiState.update { it.copy(isListView = !isMapVisible) }
    }

    /**
     * The lint permission check is suppressed, and this method does no permission check of its
     * own.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(context: Context) {
        // Only the application context is passed into the background coroutine, so an Activity
        // context is not held for the length of the lookup.
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val currentLocation = locationTracker.getCurrentLocation()

            if (currentLocation == null) {
                Log.e("Current Location", "current location is null")
                // Without a fix the stored list is still sorted, using whatever coordinates the
                // state already holds.
                sortMutex.withLock { sortPlaceListBasedOnDistance(uiState.value.originalPlacesList) }
            } else {
                // The stored coordinates are updated only when the new fix differs from them.
                if (uiState.value.currentLatitude != currentLocation.latitude ||
                    uiState.value.currentLongitude != currentLocation.longitude)
                    _uiState.update {
                        it.copy(
                            currentLongitude = currentLocation.longitude,
                            currentLatitude = currentLocation.latitude
                        )
                    }

                // The camera is replaced with a new state at zoom 16, closer than the initial
                // state's zoom of 20.
                val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
                cameraPositionState =
                    CameraPositionState(CameraPosition.fromLatLngZoom(currentLatLng, 16f))

                // Get the fancy address name using geocoder
                getLocationInfo(
                    context = appContext,
                    latitude = currentLocation.latitude.toString(),
                    longitude = currentLocation.longitude.toString()
                )
                // Sorting runs after the new coordinates are stored, so the distances are measured
                // from this fix.
                sortMutex.withLock { sortPlaceListBasedOnDistance(uiState.value.originalPlacesList) }
            }
        }
    }

    /**
     * A latitude of exactly 0.0 counts as no position, and the places keep their existing
     * distanceInKilo values. Otherwise each place is copied with a distance from the current
     * coordinates. sortedBy is stable, so distances 3.2, 0.5 and 1.1 come out as 0.5, 1.1 and 3.2,
     * and equal distances keep their input order.
     */
    private suspend fun sortPlaceListBasedOnDistance(originalPlacesList: List<CommonPlaceModel>) =
        withContext(context = Dispatchers.IO) {
            // Only the latitude is checked, so a position on the equator is treated the same as
            // having no position.
            val placesWithDistance = if (uiState.value.currentLatitude == 0.0) {
                originalPlacesList
            } else {
                originalPlacesList.map { place ->
                    place.copy(
                        distanceInKilo = place.calculateDistanceInKilometers(
                            currentLatitude = uiState.value.currentLatitude,
                            currentLongitude = uiState.value.currentLongitude
                        )
                    )
                }
            }

            val sortedPlacesList = placesWithDistance.sortedBy {
                it.distanceInKilo
            }
            _uiState.update { currentState ->
                currentState.copy(
                    originalPlacesList = sortedPlacesList
                )
            }

            // The filtered list is reset to the full sorted list, which drops any search text
            // applied earlier.
            updateFilteredMapList(sortedPlacesList.toList())
        }

    private fun getLocationInfo(context: Context, latitude: String, longitude: String) {
        try {
            GeoCoderUtil.execute(
                context,
                latitude,
                longitude,
                object : LoadDataCallback<LocationModel> {
                    override fun onDataLoaded(response: LocationModel) {
                        handleLocationSuccess(response, latitude, longitude)
                    }

                    override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                        handleLocationFailure(latitude, longitude)
                    }
                }
            )
        } catch (e: Exception) {
            handleLocationFailure(latitude, longitude)
        }
    }

    private fun handleLocationSuccess(response: LocationModel, latitude: String, longitude: String) {
        updateCurrentAddressGeoCoder(
            CommonAddressGeoCoder(
                latitude = latitude.toDouble(),
                longitude = longitude.toDouble(),
                address = response.fullAddress()
            )
        )
    }

    /**
     * The coordinates are kept and only the address text becomes the fixed fallback message.
     */
    private fun handleLocationFailure(latitude: String, longitude: String) {
        updateCurrentAddressGeoCoder(
            CommonAddressGeoCoder(
                latitude = latitude.toDouble(),
                longitude = longitude.toDouble(),
                address = "Address not Found, try Another"
            )
        )
    }

    private fun updateCurrentAddressGeoCoder(currentAddressGeoCoder: CommonAddressGeoCoder) {
        _uiState.update {
            it.copy(currentAddressGeoCoder = currentAddressGeoCoder)
        }
    }

    // --- Interactivity ---
    fun onPlaceMarkerClicked(placeName: String) {
        // Takes the first place whose name matches exactly. If names repeat, later places cannot
        // be selected, and with no match the state is unchanged.
        val place = uiState.value.originalPlacesList.find { it.nameTitle == placeName }
        place?.let {
            _uiState.update { currentState ->
                currentState.copy(
                    selectedMapItem = it,
                    showSelectedMapPinPlaceCard = true
                )
            }
        }
    }

    /**
     * Matches case-insensitive substrings of the sorted full list, so "caf" finds "Cafe Roma".
     * Empty or whitespace-only input restores the whole list.
     */
    fun searchByPlaceName(search: String) {
        val originalPlacesList = uiState.value.originalPlacesList

        if (search.isNotBlank()) {
            updateFilteredMapList(originalPlacesList.filter { element ->
                element.nameTitle.contains(search, ignoreCase = true)
            })
        } else {
            updateFilteredMapList(originalPlacesList)
        }
    }

    private fun updateFilteredMapList(filteredPlacesList: List<CommonPlaceModel>) {
        _uiState.update { currentState ->
            currentState.copy(filteredPlacesList = filteredPlacesList)
        }
    }

    /**
     * Loading is turned on and any old error cleared before collection starts. Each emission turns
     * loading off. A Success is mapped and sorted, and any other result shows the error sheet with
     * a retry that repeats this call using the same lambdas.
     */
    fun <Response> requestData(
        createRequest: () -> Flow<NetworkResult<Response>>,
        onSuccessResponseState: (Response) -> List<CommonPlaceModel>,
    ) {
        updateLoadingState(true)
        // Null is passed explicitly so the defaults do not keep the previous error and retry.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false, onRetry = null)

        viewModelScope.launch {
            createRequest().collect { response ->
                updateLoadingState(false)

                when (response) {
                    is NetworkResult.Success -> {
                        // The caller's mapping lambda runs on the IO dispatcher, as does the sort
                        // after it.
                        withContext(Dispatchers.IO) {
                            val placesList = onSuccessResponseState(response.dataModel)

                            sortMutex.withLock { sortPlaceListBasedOnDistance(placesList) }
                        }
                    }

                    else -> {
                        updateErrorState(
                            errorEntity = response.asErrorEntity(),
                            isShowErrorBottomSheet = true,
                            onRetry = { requestData(createRequest, onSuccessResponseState) }
                        )
                    }
                }
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The defaults read the current state when the function is called, so any omitted argument
     * keeps the stored error or retry.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }

    /**
     * Only the sheet is hidden. The error entity and retry stay in state for the next time the
     * sheet is shown.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(isShowErrorBottomSheet = false)
    }
}
