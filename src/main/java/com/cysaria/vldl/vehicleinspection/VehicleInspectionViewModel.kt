/*
 * Backs the vehicle inspection appointments screen: it keeps one screen state in a StateFlow and
 * replaces it through build whenever something changes. setController must run first, because it
 * supplies the NavController that every navigation call uses. It also starts collectors that
 * mirror the stored TFN and language into the state, and it starts a location lookup that moves
 * the map camera. Fetching maps each network appointment into a display Appointment with a
 * formatted time range. Cancelling sends the selected appointment's reference and refetches on
 * success, and any failure is turned into errorMessage by reading the JSON errorDescription.
 */
package com.cysaria.vldl.vehicleinspection

import android.util.Log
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
import com.cysaria.common.events.BookAppointmentEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.utils.formatDate
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.VehicleInspectionRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class VehicleInspectionViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
    private val locationTracker: LocationTracker,
) : ViewModel() {


    /**
     * Every update reads the current uiState.value and assigns the result of build, so each change
     * is applied on top of whatever the last update left.
     */
    private val _uiState = MutableStateFlow(VehicleInspectionState())
    val uiState: StateFlow<VehicleInspectionState> = _uiState

    /**
     * Only setController assigns this, so calling any navigation method before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    /**
     * Each call launches its own two collectors in viewModelScope, and they run until the
     * ViewModel is cleared, so state keeps following the store after this returns.
     */
    fun setController(controller: NavController){
        navController = controller
        IdentityVerificationManager.getInstance().reset()
        getCurrentLocation()
        //created linkedTFN::to check TFN is linked
        rtaDataStore.getTFN().let {
            viewModelScope.launch {
                it.collect { tfn ->
                    _uiState.value=uiState.value.build {
                        // Any non-empty stored TFN counts as linked, and an empty one turns the
                        // flag back off.
                        isLinkedTFN= tfn.isNotEmpty()
                    }
                }
            }
        }
        rtaDataStore.getLanguage().let {
            viewModelScope.launch {
                it.collect { language ->
                    _uiState.value=uiState.value.build {
                        currentLanguage=language

                    }
                }
            }
        }


    }
    /**
     * When this is built the state usually has no coordinates yet, so a null latitude or longitude
     * falls back to 0.0, which gives (0.0, 0.0) at zoom 16. Since it is Compose state, replacing
     * it in getCurrentLocation redraws the map.
     */
    var cameraPositionState by mutableStateOf(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(
                    uiState.value.run { currentLatitude ?: 0.0 }, uiState.value.run { currentLongitude ?: 0.0 }
                ), 16f
            )
        )
    )

    /**
     * Only component clicks are acted on, and every other CommonEvent is ignored.
     */
    fun handleCommonEvent(event: CommonEvent) {

        when (event) {

            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }
            else -> {}
        }
    }

    /**
     * The key is compared with the enum constant names, and the two checks are independent ifs.
     */
    private fun handleClickEvents(key: String) {
        if (key == BookAppointmentEvent.OnClickBookAppointment.name) {
            // This uses the flag cached by the setController collector, so a TFN stored after the
            // last emission is not seen here.
            if (uiState.value.run { isLinkedTFN }) {
                navigateToBookAppointment()
            } else {
                _uiState.value = uiState.value.build {
                    showTFNBottomSheet = true
                }
            }

        }
        // The link sheet is hidden and the loader shown at once, then after 1000 ms the loader is
        // cleared and the link screen opened from a coroutine, so this method returns before the
        // navigation happens.
        if (key == ServicesEvents.LinkTrafficFile.name) {
            _uiState.value = uiState.value.build {
                showTFNBottomSheet = false
                loader=true
            }

            viewModelScope.launch {
                delay(1000)
                _uiState.value = uiState.value.build {
                    loader = false
                }
                navController.navigate(
                    route = DashboardDirection.linkTrafficFile.destination,
                )
            }
        }
    }

    /**
     * Returns the launched Job, and the TFN check and the request both run inside it.
     */
    fun getAvailableAppointment() = viewModelScope.launch {

        // Without a linked TFN (the stored one, which setController's collector may not have read yet) no request is
        // made, and the link sheet opens instead.
        if (rtaDataStore.getTFN().first().isEmpty())
            tfnBottomSheet(true)
        else {
            // The loader is raised before the request starts, and the first emission clears it.
            _uiState.value = uiState.value.build {
                loader = true
            }
            viewModelScope.launch {
                // Every emission clears the loader first, whether it is a success or not.
                vehicleInspectionRepository.getAvailableAppointment().collect {
                    _uiState.value = uiState.value.build {
                        loader = false
                    }

                    // The list is built new for each emission and replaces the earlier list as a
                    // whole.
                    val listAppointment = mutableListOf<Appointment>()
                    if (it is NetworkResult.Success) {
                        _uiState.value = uiState.value.build {
                            it.data?.forEach { appointment ->
                                val time = if (uiState.value.run { currentLanguage } == "ar") {
                                    formatDate(appointment.applicationCriteria.startDateTime.takeLast(5), "hh:mm", "hh:mm a", Locale("ar", "DZ")) + '-' +
                                            formatDate(appointment.applicationCriteria.endDateTime.takeLast(5), "hh:mm", "hh:mm a", Locale("ar", "DZ"))
                                } else {
                                    formatDate(appointment.applicationCriteria.startDateTime.takeLast(5), "hh:mm", "hh:mm a") + '-' +
                                            formatDate(appointment.applicationCriteria.endDateTime.takeLast(5), "hh:mm", "hh:mm a")
                                }

                                Log.e("language", uiState.value.currentLanguage + " " + time)


                                // substring(0, 10) keeps the leading date part and throws if the
                                // string is shorter. The center name is used for both the ar and
                                // en names.
                                listAppointment.add(
                                    Appointment(
                                        appointment.applicationRefNo,
                                        appointment.applicationCriteria.numberOfVehicles,
                                        appointment.applicationCriteria.vehicleClass?.description,
                                        appointment.applicationCriteria.inspectionService?.serviceName,
                                        appointment.applicationCriteria.inspectionCenter.centerName,
                                        appointment.applicationCriteria.startDateTime.substring(0, 10),
                                        time,
                                        appointment.applicationCriteria.inspectionCenter.latitude,
                                        appointment.applicationCriteria.inspectionCenter.longitude,
                                        appointment.applicationCriteria.vehiclesInfo,
                                        InspectionCenter(
                                            appointment.applicationCriteria.inspectionCenter.Id,
                                            appointment.applicationCriteria.inspectionCenter.longitude,
                                            appointment.applicationCriteria.inspectionCenter.latitude,
                                            centerName = appointment.applicationCriteria.inspectionCenter.centerName.let { CenterNameData(ar = it, en = it) }
                                        ),
                                        appointment.applicationCriteria.bookInspectionAppointmentType,
                                        appointment.applicationCriteria.appointmentId,
                                        1
                                    )
                                )
                            }
                            Log.e("listAvailableAppointment", "${listAppointment.joinToString("\n")}")
                            // The list is assigned once, after the loop, so the UI sees the full
                            // set in a single update.
                            listAvailableAppointment = listAppointment
                        }
                    } else {
                        // Any non-success result goes to parseErrorMessage, and the old list is
                        // kept.
                        parseErrorMessage(it.message)
                    }
                }
            }
        }

    }

    /**
     * A null message leaves the state as it is. Invalid JSON, or JSON with no errorDescription,
     * sets errorMessage to empty, and otherwise the errorDescription text is shown.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorMessage = jsonObj.getString("errorDescription")
                        Log.e("ERROR", "${errorMessage}")
                    } else {
                        errorMessage = ""
                    }
                }
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build {
                    errorMessage = ""
                }

            }

        }

    }

    /**
     * The open flag and the appointment are set together, and navigateToDetails and
     * cancelAppointment act on the appointment from the most recent call.
     */
    fun stateActionSheet(state: Boolean, appointment: Appointment) {
        _uiState.value = uiState.value.build {
            openActions = state
            selectedAppointment = appointment
        }

    }

    fun tfnBottomSheet(state: Boolean) {
        _uiState.value = uiState.value.build {
            showTFNBottomSheet = state
        }

    }

    private fun navigateToBookAppointment() {
        navController.navigate(
            route = VehicleInspectionDirection.bookAppointmentWithStep(1).destination,
        )
    }


    /**
     * Opens the details screen for whichever appointment stateActionSheet stored last.
     */
    fun navigateToDetails() {
        val appointment=uiState.value.run { selectedAppointment }
        Log.e(" appointment****","${appointment}")
        navController.navigate(
            route = VehicleInspectionDirection.detailsAppointment(appointment).destination,
        )

    }


    fun changeCancelState(state: Boolean) {
        _uiState.value = uiState.value.build {
            confirmCancelSheet = state
        }
    }

    /**
     * A null location changes nothing, so the camera stays where it was.
     */
    fun getCurrentLocation() {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            if (location != null) {
                _uiState.value = uiState.value.build {
                    // The camera is only rebuilt when the location changes, in latitude or
                    // longitude.
                    if (currentLatitude != location.latitude || currentLongitude != location.longitude) {
                        currentLatitude = location.latitude
                        currentLongitude = location.longitude

                        // The map gets a new CameraPositionState object, zoomed to 16, centred on
                        // the new point.
                        cameraPositionState = CameraPositionState(
                            position = CameraPosition.fromLatLngZoom(
                                LatLng(
                                    location.latitude, location.longitude
                                ), 16f
                            )
                        )
                    }
                }
            }
        }
    }

    fun navigateToReschdule(appointment: Appointment) {
        navController.navigate(
            route = VehicleInspectionDirection.reschduleAppointment(appointment).destination,
        )
    }

    /**
     * The loader is shown before the request is launched, and the first emission clears it,
     * whatever the result.
     */
    fun cancelAppointment() {
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            // The request carries only the reference number of the stored selected appointment.
            vehicleInspectionRepository.cancelAppointment(InspectionCancelRequest(applicationRefNo = uiState.value.run { selectedAppointment }.appReferenceNumber)).collect {
                _uiState.value = uiState.value.build {
                    loader = false
                }
                if (it is NetworkResult.Success) {
                    Log.e("cancel", "${it.data}")
                    // Only a true deleted flag triggers a refetch, which checks the TFN again.
                    // False or null leaves the list as it is.
                    it.data?.deleted?.let { deleted ->
                        if (deleted)
                            getAvailableAppointment()
                    }
                } else {
                    parseErrorMessage(it.message)
                }
            }
        }

    }

    /**
     * Empty is the same value parseErrorMessage uses when there is no error text.
     */
    fun resetErrorMessage() {
        _uiState.value = uiState.value.build {
            errorMessage = ""
        }
    }
}
