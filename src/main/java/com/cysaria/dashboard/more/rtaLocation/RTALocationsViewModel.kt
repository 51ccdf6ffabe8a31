/*
 * Backs a screen of RTA locations: it keeps screen state in a StateFlow, fetches happiness-center
 * and eye-test-center lists from the repository at creation, and turns them into branch lists for
 * display. Each state change assigns the result of build on the current value back to _uiState.
 * Choosing a branch looks it up in the loaded data and moves the map camera, through Huawei Map
 * Kit on HMS-only devices and Google Maps otherwise. The two request flags combine into one
 * isLoading value. calculateDistanceInKilometers reads currentLocation, which only
 * getCurrentLocation fills in.
 */
package com.cysaria.dashboard.more.rtaLocation

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.CameraPosition.Builder
import com.huawei.hms.maps.model.LatLng
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.RtaLocationEventsKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.utils.converNumberArabicToEnglish
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Head office coordinates serve as the starting camera target for both map SDKs, as the target of
 * updateMapToHeadOffice, and as the fixed end point of the distance calculation.
 */
private const val headOfficeLat: Double = 25.234017199999982
private const val headOfficeLng: Double = 55.35646120000001

class RTALocationsViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
    private val locationTracker: LocationTracker,
    @ApplicationContext private val context: Context
) : ViewModel() {
    private val _uiState = MutableStateFlow(RTALocationState())
    val uiState: StateFlow<RTALocationState> = _uiState

    /**
     * Each flag is true from the start of its request until that request's flow emits a result.
     * Each collector sets isLoading to the other flag, so the spinner stays on while either
     * request is pending.
     */
    private var eyeCentersLoading = false
    private var happinessCentersLoading = false

    /**
     * Stays null until the tracker returns a location. calculateDistanceInKilometers then measures
     * from latitude 0, longitude 0.
     */
    var currentLocation: Location? = null


    /**
     * Held in Compose state so the Google map reads it directly. On non-HMS devices,
     * onCameraPositionChange animates this object rather than replacing it.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                com.google.android.gms.maps.model.LatLng(headOfficeLat, headOfficeLng),
                16f
            )
        )
    )

    /**
     * A plain var, not observable state, so onCameraPositionChange also sets isHuaweiMapMove in
     * uiState each time it replaces this value.
     */
    var cameraUpdateHuawei: CameraUpdate =
        CameraUpdateFactory.newCameraPosition(
            Builder()
                .target(
                    LatLng(
                        headOfficeLat,
                        headOfficeLng
                    )
                )
                .zoom(16f)
                .build()
        )

    /**
     * Reading navController before setController has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
    }

    init {
        // Seeds the three center categories. Their titles must match the strings later passed to
        // updateSelectedCenter.
        _uiState.value = uiState.value.build {
            rtaCentersList = listOf(
                RtaCenters(
                    title = "RTA head office", true
                ),
                RtaCenters(
                    title = "Happiness centers"
                ),
                RtaCenters(
                    title = "Eye test centers"
                )
            )
        }
        // Both requests start at creation and share one loading flag, which stays set until
        // neither is pending.
        getHappinessCenters()
        getEyeCenters()

    }

    fun getCurrentLocation(showMapAfter: Boolean? = false) {
        viewModelScope.launch {
            // A null result from the tracker leaves any earlier location in place.
            locationTracker.getCurrentLocation()?.let { location ->
                currentLocation = location
            }
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Events of any other type are ignored.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentObjectChangedEvent<*> -> handleComponentObjectChangedEvent(event.key, event.value)
            else -> {}
        }
    }

    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            RtaLocationEventsKeys.OnClickBottomSheetItem.name -> {
                // An unchecked cast: a payload that is not a SelectBranchItem throws
                // ClassCastException here.
                val mCloudItemEvent = value as SelectBranchItem
                when (mCloudItemEvent.selectedSheetType) {
                    "Happiness" -> {
                        // Matches on client because populateHappinessData builds each title from
                        // client. find returns the first match, so duplicate names always move the
                        // camera to the first feature.
                        val data = _uiState.value.happinessCenterResponse?.features?.find {
                            it.attributes?.client == mCloudItemEvent.branchItem.title
                        }
                        data?.geometry?.let {
                            // Geometry y is passed as latitude and x as longitude. A missing
                            // coordinate becomes 0.0.
                            onCameraPositionChange(it.y ?: 0.0, it.x ?: 0.0)
                        }
                    }
                    "EyeCenter" -> {
                        val data = _uiState.value.eyeCentersList.find {
                            // Eye centers match on locationName, the same field
                            // populateEyeCenterData uses for titles. A sheet type other than the
                            // two handled does nothing.
                            it.locationName == mCloudItemEvent.branchItem.title
                        }
                        data?.let {
                            onCameraPositionChange(
                                it.lat?.toDouble() ?: 0.0,
                                it.lng?.toDouble() ?: 0.0
                            )
                        }
                    }

                }
            }
        }
    }

    private fun handleFocusedEvent(mKey: String, mFocused: Boolean) {
        // The focused flag is reused to show or hide the permission-denied sheet.
        if (mKey == RtaLocationEventsKeys.IsPermissionSheetVisible.name) {
            _uiState.value = uiState.value.build {
                isPermissionDenySheetVisible = mFocused
            }
        }
    }

    private fun handleChangedEvent(mKey: String, mValue: String) {

    }

    private fun handleClickActionEvent(mKey: String) {

    }

    fun resetPermissionDenyStatus() {
        _uiState.value = uiState.value.build {
            isPermissionDenySheetVisible = false
        }
    }

    fun updateSelectedCenter(selectedItem: String) {
        _uiState.value = uiState.value.build {

            rtaCentersList = selectCenter(selectedItem, rtaCentersList)

        }
    }

    /**
     * Marks every entry whose title equals selectedItem and clears all others. For example, "Eye
     * test centers" gives flags false, false, true. An unknown title clears all three, and
     * duplicate titles would all be marked.
     */
    fun selectCenter(selectedItem: String, centersList: List<RtaCenters>): List<RtaCenters> {
        return centersList.map {
            if (it.title == selectedItem) {
                it.copy(
                    isSelected = true
                )
            } else {
                it.copy(
                    isSelected = false
                )
            }
        }
    }

    private fun getEyeCenters() {
        eyeCentersLoading = true
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepositoryCommon.getEyeCenters().collect { result ->
                Log.e("getActiveTickets", "${result.data}")
                // This request stops counting as pending on every emitted result, success or
                // failure, before the result is handled.
                eyeCentersLoading = false
                // isLoading takes the happiness flag, so it turns false only when that request has
                // also returned.
                _uiState.value = uiState.value.build {
                    isLoading = happinessCentersLoading
                }
                when (result) {
                    is NetworkResult.Success -> {
                        // A success carrying null data leaves the previous list unchanged.
                        result.data?.let {
                            _uiState.value = uiState.value.build {
                                eyeCentersList = it
                            }
                        }
                    }
                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    private fun getHappinessCenters() {
        Log.e("Response", "calling api")
        happinessCentersLoading = true

        _uiState.value = uiState.value.build {
            isLoading = true
        }

        viewModelScope.launch {
            // Mirrors getEyeCenters. If this result arrives while eye centers are still pending,
            // isLoading stays true.
            parkingRepositoryCommon.getHappinessCenters().collect { result ->

                happinessCentersLoading = false
                _uiState.value = uiState.value.build {
                    isLoading = eyeCentersLoading
                }

                when (result) {
                    is NetworkResult.Success -> {
                        Log.e("Response", "$result")
                        result.data?.let {
                            Log.e("Response", "$it")
                            _uiState.value = uiState.value.build {
                                happinessCenterResponse = it
                            }
                        }
                    }
                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * A null message is only logged and errorApi keeps its value. A JSON object with
     * errorDescription stores that text, and any other JSON object stores "Internal server error".
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let { temp ->
            try {
                val jsonObj = JSONObject(temp)

                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorApi = jsonObj.getString("errorDescription") ?: ""
                    } else {
                        errorApi = "Internal server error"
                    }
                }
            } catch (e: JSONException) {
                // Text that is not a JSON object makes the constructor throw, and errorApi becomes
                // empty, the same value resetErrorState sets.
                _uiState.value = uiState.value.build {
                    errorApi = ""
                }
            }
        }
    }

    /**
     * Reads the features from the last successful happiness response, or an empty list before one
     * arrives. Each feature gives one branch with a single timing entry.
     */
    fun populateHappinessData(): List<RtaBranches> {

        val dataList = _uiState.value.happinessCenterResponse?.features ?: emptyList()
        Log.e("dataSize", "${dataList.size}")

        val data = dataList.map {
            RtaBranches(
                title = "${it.attributes?.client}",
                description = it.attributes?.client.toString(),
                timeList = listOf(
                    "${it.attributes?.kiosksTiming}"
                )
            )
        }
        return data
    }

    fun populateEyeCenterData(): List<RtaBranches> {

        val dataList = _uiState.value.eyeCentersList
        val data = dataList.map {
            RtaBranches(
                title = it.locationName.toString(),
                description = it.locationName.toString(),
                timeList = it.times.map {
                    it.day + " " + it.time
                }
            )
        }
        return data
    }

    private fun onCameraPositionChange(
        latitude: Double,
        longitude: Double
        ) {
        // Both branches use zoom 16, the same zoom as the starting camera.
        if (isOnlyHms(context)) {
            val build = Builder()
                .target(LatLng(latitude, longitude))
                .zoom(16f)
                .build()
            cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(
                build
            )
            _uiState.value = uiState.value.build {
                isHuaweiMapMove = true
            }
        } else {
            val cameraPosition =
                CameraPosition.Builder()
                    .target(
                        com.google.android.gms.maps.model.LatLng(
                            latitude,
                            longitude
                        )
                    )
                    .zoom(16f)
                    .build()
            // animate is a suspend function, so it runs in viewModelScope. It is cancelled if the
            // view model is cleared mid-animation.
            viewModelScope.launch {
                cameraPositionState.animate(
                    com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(
                        cameraPosition
                    )
                )
            }
        }

    }

    fun updateMapToHeadOffice() {
        onCameraPositionChange(headOfficeLat, headOfficeLng)

    }

    /**
     * Great-circle distance by the spherical law of cosines on a 6,371 km sphere. Identical points
     * give a cosine of 1, acos of 0, and a result of 0.0.
     */
    fun calculateDistanceInKilometers(): Double {
        val lat1 = Math.toRadians(
            currentLocation?.latitude ?: 0.0
        )
        val lng1 = Math.toRadians(
            currentLocation?.longitude ?: 0.0
        )
        val lat2 = Math.toRadians(headOfficeLat)
        val lng2 = Math.toRadians(headOfficeLng)

        val earthRadius = 6371000.0 //radius in meters
        // coerceIn keeps rounding error from pushing the argument outside the range [-1, 1], where
        // acos would return NaN. Dividing by 1000 makes the value kilometres despite the
        // variable's name.
        val distanceInMeter = (acos((sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(lng1 - lng2)).coerceIn(-1.0, 1.0)) * earthRadius)/1000
        return with ( DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))) { format(converNumberArabicToEnglish(distanceInMeter.toString())?.replace(",",".")?.toDouble()) }.toDouble()
    }

    /**
     * Clears errorApi to empty, so an error already shown is not shown again.
     */
    fun resetErrorState() {
        _uiState.value = uiState.value.build {
            errorApi = ""
        }
    }

}
