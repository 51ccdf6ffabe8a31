/*
 * Backs a screen where an applicant picks a location on a map: from a device location fix, from a
 * tap on the map, or from a number looked up on the backend either by plot number or through the
 * Makani lookup. Fields the screen reads live in an ApplicantLocationDetailState held in a
 * StateFlow, and each change replaces it through build. Camera state is kept outside that flow: a
 * Compose CameraPositionState for the Google map and a CameraUpdate for the Huawei map.
 * setController must run before onBackClicked or navigateToNextScreen, because it alone sets the
 * lateinit navController and arguments. Screen events go through handleCommonEventListener to
 * private handlers keyed by name, and lookups end by moving the Google camera or raising the error
 * sheet.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.google.android.gms.maps.CameraUpdateFactory as GoogleMapCameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.cysaria.common.dao.PermitLocationDetailsArguments
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.events.ApplicantLocationDetailKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.GetLocationByPlotNumberResponse
import com.cysaria.parking.dao.parking.GetMakaniLocationResponse
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.utils.ApplyType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Two location trackers are injected, one for Google services and one for Huawei; the screen
 * decides which of getCurrentLocation or getCurrentLocationHuawei to call.
 */
class ApplicantLocationDetailsViewModel @Inject constructor(
    private val locationTracker: LocationTracker,
    private val parkingRepository: ParkingRepository,
    private val locationTrackerHuawei: LocationTrackerHuawei
) : ViewModel() {

    /**
     * Read only by navigateToNextScreen; accessing it before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: PermitLocationDetailsArguments

    private val _uiState = MutableStateFlow(ApplicantLocationDetailState())
    val uiState: StateFlow<ApplicantLocationDetailState> = _uiState

    /**
     * Built once from the state's coordinates at construction, falling back to 0,0 at zoom 14 when
     * either is null. As a mutableStateOf delegate, replacing the instance recomposes its readers,
     * while animate moves the current instance in place.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                com.google.android.gms.maps.model.LatLng(
                    uiState.value.currentLatitude ?: 0.0,
                    uiState.value.currentLongitude ?: 0.0
                ), 14f
            )
        )
    )
    /**
     * Not observed by Compose; every path through updateLatLong also sets isHuaweiMapMove in the
     * state, which is how the screen learns a new update exists.
     */
    lateinit var cameraUpdateHuawei: CameraUpdate
    lateinit var navController: NavController

    /**
     * Chooses the backend lookup in fetchCoordinatesFromBackend; it starts false, so the Makani
     * lookup is used until a plot-number label is picked.
     */
    var isPlotNumberSelected = false

    init {
        // Starts at zoom 15, while later Huawei moves in updateLatLong use zoom 16.
        cameraUpdateHuawei = CameraUpdateFactory
            .newCameraPosition(
                com.huawei.hms.maps.model.CameraPosition.Builder().target(
                    com.huawei.hms.maps.model.LatLng(
                        uiState.value.currentLatitude ?: 0.0,
                        uiState.value.currentLongitude ?: 0.0
                    )
                ).zoom(15f).build()
            )
    }

    /**
     * Must be the first call after creation, since the navigation methods and navigateToNextScreen
     * depend on both fields it sets.
     */
    fun setController(controller: NavController, arguments: PermitLocationDetailsArguments) {
        navController = controller
        this.arguments = arguments
    }

    /**
     * Event types other than the three handled here are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.BottomSheetListSelected -> {
                // The sheet's selected value is turned into text before it is matched against
                // labels.
                handleBottomSheetEvent(event.key, event.value.toString())
            }

            else -> {}
        }
    }

    /**
     * Only the permission sheet key is handled; the focused flag is reused as the sheet's
     * visibility.
     */
    private fun handleFocusedEvent(key: String, isFocused: Boolean) {
        when (key) {
            SeasonalParkingKeys.IsPermissionSheetVisible.name -> {
                _uiState.value = uiState.value.build {
                    isPermissionDenySheetVisible = isFocused
                }
            }
        }
    }


    /**
     * The same plotNumber field holds the typed number for both lookup kinds.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == ApplicantLocationDetailKeys.onChangedPlotNumber.name) {
            _uiState.value = uiState.value.build {
                plotNumber = value
            }
        }
    }

    /**
     * Clearing plotNumber on a type switch stops a number typed for one lookup from being sent to
     * the other.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        if (key == ApplicantLocationDetailKeys.SelectedLocationType.name) {
            _uiState.value = uiState.value.build {
                selectedLocationBy = value
                plotNumber = ""
            }
            // Matches the English label or its Arabic counterpart, ignoring case; any other label
            // leaves the flag false, so the Makani lookup is used.
            isPlotNumberSelected = value.equals("Plot Number", true)
                    || value.equals("رقم قطعة الأرض", true)
        }
    }

    /**
     * A null fix is only printed, and the state is left unchanged.
     */
    fun getCurrentLocationHuawei() {
        viewModelScope.launch {
            val location = locationTrackerHuawei.getCurrentLocation()
            location?.let {
                println("${location.latitude} ${location.longitude}")
                _uiState.value = uiState.value.build {
                    // Called inside the build block, so the Huawei camera update is replaced on
                    // every fix, even a repeated one, while the stored coordinates change only on
                    // a difference.
                    updateLatLong(it.latitude, it.longitude)
                    isHuaweiMapMove = true
                    // Coordinates are replaced only when the latitude or the longitude differs.
                    if (currentLatitude != it.latitude || currentLongitude != it.longitude) {
                        currentLatitude = it.latitude
                        currentLongitude = it.longitude
                    }
                }
            } ?: println("current location is null")
        }

    }

    /**
     * The Google path replaces the camera instance instead of animating it, so the map jumps to
     * the fix at zoom 14; a null fix is only printed.
     */
    fun getCurrentLocation() {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            location?.let {
                println("${location.latitude} ${location.longitude}")
                _uiState.value = uiState.value.build {
                    // The Google camera is rebuilt only when the latitude or the longitude
                    // changes, which avoids resetting the map for a repeated fix.
                    if (currentLatitude != it.latitude || currentLongitude != it.longitude) {
                        currentLatitude = it.latitude
                        currentLongitude = it.longitude
                        cameraPositionState = CameraPositionState(
                            position = CameraPosition.fromLatLngZoom(
                                com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude),
                                14f
                            )
                        )
                    }
                }
            } ?: println("current location is null")
        }
    }

    fun resetPermissionDenyStatus() {
        _uiState.value = uiState.value.build {
            isPermissionDenySheetVisible = false
        }
    }

    /**
     * Clears the error text and flag but not isRemoteErrorSheetVisible, which
     * performNextBottomSheetState resets.
     */
    fun resetBottomSheetState() {
        _uiState.value = uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }

    /**
     * Runs once a sheet has slid away: the error sheet no longer counts as shown. The permission
     * flag stays, so a dismissed permission sheet is not opened again on the next recomposition.
     */
    fun performNextBottomSheetState() {
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = false
        }
    }

    /**
     * The plot-number lookup gets the text as typed. Only the Makani lookup gets the spaced form,
     * for example 1234567890 becomes 12345 67890 and 123456 becomes 1 23456.
     */
    fun fetchCoordinatesFromBackend() {
        if (isPlotNumberSelected) {
            fetchLocationByPlotNumber(uiState.value.plotNumber)
        } else {
            // Groups the digits in blocks of five from the right, separated by spaces
            fetchMakaniLocation(
                uiState.value.plotNumber.replace("\\B(?=(?:\\d{5})+(?!\\d))".toRegex(), " ")
            )
        }
    }

    /**
     * isLoading is raised before the coroutine starts, so the screen can show loading at once.
     */
    private fun fetchLocationByPlotNumber(inputNumber: String) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            try {
                // Only the first emission of the repository flow is used; isLoading is cleared
                // before the result is examined.
                val locationResponse = parkingRepository.getLocationByPlotNumber(
                    number = inputNumber
                ).first()
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                when (locationResponse) {
                    is NetworkResult.Success -> {
                        // A success whose data is null matches neither branch below, so nothing is
                        // shown and the camera stays put.
                        val data = locationResponse.data as GetLocationByPlotNumberResponse?
                        data?.let { feature ->
                            if (feature.features.isEmpty()) {
                                _uiState.value = uiState.value.build {
                                    remoteErrorMessage = "No Data"
                                    isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            } else {
                                // Index 0 of the point is used as latitude and index 1 as
                                // longitude, the reverse of the order used in fetchMakaniLocation.
                                val locationData = feature.features.first().geometry
                                // The target is read from the first point of the first ring.
                                val pos = CameraPosition.Builder()
                                    .target(
                                        com.google.android.gms.maps.model.LatLng(
                                            locationData.rings[0][0][0],
                                            locationData.rings[0][0][1]
                                        )
                                    )
                                    .zoom(14f)
                                    .build()
                                // Suspends until the move ends. Only the Google camera moves, and
                                // its target is what navigateToNextScreen passes on.
                                cameraPositionState.animate(
                                    GoogleMapCameraUpdateFactory.newCameraPosition(pos)
                                )
                            }
                        }
                    }

                    else -> {
                        // Any non-success result hands its message to parseErrorMessage, which
                        // raises the error sheet.
                        parseErrorMessage(networkResponse = locationResponse.message)
                    }
                }

            } catch (e: Exception) {
                // Network failures come back as a NetworkResult (parseErrorMessage). What lands
                // here is mostly the camera move: a Google map not initialized (a Huawei device)
                // or a move cut short by a gesture, neither a failure to report.
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
            }
        }
    }

    /**
     * Same flow as fetchLocationByPlotNumber, but the geometry here is a single coordinate pair,
     * not rings.
     */
    private fun fetchMakaniLocation(inputNumber: String) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            try {
                val locationResponse = parkingRepository.getMakaniLocation(
                    number = inputNumber
                ).first()
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                when (locationResponse) {
                    is NetworkResult.Success -> {
                        (locationResponse.data as GetMakaniLocationResponse?)?.let { feature ->
                            if (feature.features.isEmpty()) {
                                _uiState.value = uiState.value.build {
                                    remoteErrorMessage = "No Data"
                                    isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            } else {
                                // The pair is read longitude first, so coordinates [55.3, 25.2]
                                // give LatLng(25.2, 55.3).
                                val features = feature.features.first().geometry
                                val pos = CameraPosition.Builder()
                                    .target(
                                        com.google.android.gms.maps.model.LatLng(
                                            features.coordinates[1],
                                            features.coordinates[0]
                                        )
                                    )
                                    .zoom(14f)
                                    .build()
                                cameraPositionState.animate(
                                    GoogleMapCameraUpdateFactory.newCameraPosition(pos)
                                )
                            }
                        }
                    }

                    else -> {
                        parseErrorMessage(networkResponse = locationResponse.message)
                    }
                }

            } catch (e: Exception) {
                // Network failures come back as a NetworkResult (parseErrorMessage). What lands
                // here is mostly the camera move: a Google map not initialized (a Huawei device)
                // or a move cut short by a gesture, neither a failure to report.
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
            }
        }
    }

    /**
     * A null message is only logged, and no sheet is raised.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w(
            "RemoteError", networkResponse.toString()
        )
        // A message that is not JSON (a network failure's, for one), or JSON without
        // errorDescription, raises the error sheet with a generic text; the screen opens the sheet
        // only for a non-empty message.
        networkResponse?.let {
            try {
                // For example {"errorDescription":"Invalid number"} shows Invalid number, while
                // {"code":500} shows the generic text.
                val respObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    if (respObj.has("errorDescription")) {
                        remoteErrorMessage = respObj.getString("errorDescription") ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = "Internal server error"
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Throws if setController has not run, since navController is lateinit.
     */
    fun onBackClicked() {
        navController.navigateUp()
    }

    fun navigateToNextScreen() {
        // The uploaded documents come from the ApplyPodManager singleton, not from this screen's
        // state.
        val filteredDocs = ApplyPodManager.getInstance()
            .listDocumentUploaded
        // The coordinates passed on are read from the Google camera's target. Huawei taps and
        // fixes change only cameraUpdateHuawei and never touch cameraPositionState.
        navController.navigate(
            route = ParkingDirection.navigateVehicleSelectionScreenRoute(
                argument = VehicleSelectionArguments(
                    flowType = ApplyType.POD.name,
                    verifyEligibilityData = arguments.verifyEligibilityData,
                    verifyEligibilitySomeOneElseData = arguments.verifyEligibilitySomeOneElseData,
                    permitDuration = arguments.permitDuration,
                    durationID = arguments.durationID,
                    customerTypeId = arguments.customerTypeId,
                    isApplyForMySelf = arguments.isApplyingForMySelf,
                    documents = filteredDocs,
                    permitType = arguments.permitType,
                    maxSecondaryVehicle = arguments.maxSecondaryPlates,
                    latitude = cameraPositionState.position.target.latitude,
                    longitude = cameraPositionState.position.target.longitude,
                )
            ).destination
        )
    }

    /**
     * Animates the Google camera to the tapped point at zoom 14 without writing the coordinates
     * into the state. The animation needs a coroutine, hence the launch.
     */
    fun onTapMap(latLng: com.google.android.gms.maps.model.LatLng) {
        val pos = CameraPosition.Builder()
            .target(latLng)
            .zoom(14f)
            .build()
        viewModelScope.launch {
            cameraPositionState.animate(
                GoogleMapCameraUpdateFactory.newCameraPosition(pos)
            )
        }
    }

    /**
     * Builds a new Huawei camera update for the tap and flags the move. Like the Google tap, it
     * leaves currentLatitude and currentLongitude unchanged.
     */
    fun onTapMap(latLng: com.huawei.hms.maps.model.LatLng) {
        updateLatLong(latLng.latitude, latLng.longitude)
        _uiState.value = uiState.value.build {
            isHuaweiMapMove = true
        }
    }


    /**
     * Replaces the Huawei update at zoom 16. It does not touch uiState, so callers must set
     * isHuaweiMapMove themselves.
     */
    private fun updateLatLong(
        lat: Double,
        long: Double,
    ) {
        val pos = com.huawei.hms.maps.model.CameraPosition.Builder()
            .target(com.huawei.hms.maps.model.LatLng(lat, long))
            .zoom(16f)
            .build()
        cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(pos)
    }


}
