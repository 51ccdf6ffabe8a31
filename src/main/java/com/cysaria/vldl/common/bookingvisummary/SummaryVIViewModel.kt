/*
 * Runs the summary step of booking a vehicle inspection: it sends the appointment the user picked,
 * confirms it on success and then opens the success screen. For a change, it sends the user back
 * to the matching date and time step instead. Each request reads its values from the shared
 * VehicleInspectionManager and IdentityVerificationManager singletons at call time, so those must
 * be filled in by earlier steps. Each network result first clears the loader in uiState, then
 * either moves on to the next call or sets error fields. setController must run before any call
 * that navigates.
 */
package com.cysaria.vldl.common.bookingvisummary

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.AppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.utils.RegisterVehicleType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class SummaryVIViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    @ApplicationContext
    private val context: Context,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) : VLBaseViewModel() {

    /**
     * Only this ViewModel writes the state; every change replaces the whole value through build,
     * so collectors of uiState always get a new snapshot.
     */
    private val _uiState = MutableStateFlow(SummaryVIState())
    val uiState: StateFlow<SummaryVIState> = _uiState


    /**
     * Stores the controller in the base class field that navigateToSuccessScreen and
     * navigateToDateTime use, so the screen must call this before any submit or back navigation.
     */
    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Path for another emirate: the submit request, then confirmOtherEmirateAppointment on
     * success, then the success screen. The first argument is always false here, the same value
     * submitAppointment sends when isBookAppointment is true.
     */
    fun submitOtherEmirateAppointment() {
        _uiState.value = _uiState.value.build {
            loader = true
            errorMessage = null
        }
        // Unlike submitAppointment, the selected center is passed as it is, without rebuilding its
        // centerName.
        val submitAppointmentRequest = SubmitAppointmentRequest(
            false, AppointmentRequest(
                VehicleInspectionManager.instance.laneID,
                VehicleInspectionManager.instance.appointmentID,
                VehicleInspectionManager.instance.dateTimeFrom,
                VehicleInspectionManager.instance.dateTimeTo
            ),
            VehicleInspectionManager.instance.selectedCenter
        )
        // Collects the flow inside viewModelScope, so the request stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            vehicleInspectionRepository.submitOtherEmirateAppointment(submitAppointmentRequest)
                .collect(object : FlowCollector<NetworkResult<Any>> {
                    override suspend fun emit(value: NetworkResult<Any>) {
                        // The loader is cleared before the result is checked, so it goes off on
                        // both success and failure.
                        _uiState.value = _uiState.value.build {
                            loader = false
                        }
                        when (value) {
                            is NetworkResult.Success -> {
                                Log.e("submitAppointment", value.data.toString())
                                confirmOtherEmirateAppointment()
                            }

                            else -> {
                                // This path also raises isErrorBottomSheetShowed, a flag the other
                                // failure paths leave alone.
                                _uiState.value = _uiState.value.build {
                                    isErrorBottomSheetShowed = true
                                }
                                // A failure with no message changes only the flags set above, and
                                // errorMessage stays null from the reset at the start.
                                value.message?.let { parseErrorMessage(it) }
                            }
                        }
                    }
                })

        }

    }

    /**
     * The request's first field is the inverse of the flag. For example, the default true sends
     * false, and false sends true. On success it chains to confirmAppointment.
     */
    fun submitAppointment(isBookAppointment: Boolean = true) {
        _uiState.value = _uiState.value.build {
            loader = true
            errorMessage = null
        }

        // Copies the selected center and puts centerNameLocalized into both fields of the new
        // CenterNameData. The singleton's own selectedCenter stays unchanged.
        val center = VehicleInspectionManager.instance.selectedCenter.copy(
            centerName = CenterNameData(
                VehicleInspectionManager.instance.selectedCenter.centerNameLocalized,
                VehicleInspectionManager.instance.selectedCenter.centerNameLocalized
            )
        )
        val submitAppointmentRequest = SubmitAppointmentRequest(
            !isBookAppointment, AppointmentRequest(
                VehicleInspectionManager.instance.laneID,
                VehicleInspectionManager.instance.appointmentID,
                VehicleInspectionManager.instance.dateTimeFrom,
                VehicleInspectionManager.instance.dateTimeTo
            ),
            center
        )
        viewModelScope.launch {
            // Sends the licensing auth type and the payload JSON from IdentityVerificationManager.
            // If there is no payload, null is sent in its place.
            vehicleInspectionRepository.submitAppointment(
                licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                submitAppointmentRequest
            ).collect(object : FlowCollector<NetworkResult<Any>> {
                override suspend fun emit(value: NetworkResult<Any>) {
                    _uiState.value = _uiState.value.build {
                        loader = false
                    }
                    when (value) {
                        is NetworkResult.Success -> {
                            Log.e("submitAppointment", value.data.toString())
                            confirmAppointment()
                        }

                        else -> {
                            value.message?.let { parseErrorMessage(it) }
                        }
                    }
                }
            })

        }

    }

    /**
     * Normally reached only after a successful submitAppointment. It confirms by applicationRefNo
     * and opens the success screen on success.
     */
    fun confirmAppointment() {
        // The confirm body holds only the application reference number and reuses the
        // InspectionCancelRequest type.
        val inspectionCancelRequest = InspectionCancelRequest(
            VehicleInspectionManager.instance.applicationRefNo
        )
        _uiState.value = _uiState.value.build {
            loader = true
        }

        viewModelScope.launch {
            vehicleInspectionRepository.confirmAppointment(
                licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                inspectionCancelRequest
            ).collect(object : FlowCollector<NetworkResult<Any>> {
                override suspend fun emit(value: NetworkResult<Any>) {
                    _uiState.value = _uiState.value.build {
                        loader = false
                    }
                    when (value) {
                        is NetworkResult.Success -> {
                            Log.e("confirmAppointment", value.data.toString())
                            navigateToSuccessScreen()
                        }

                        else -> {
                            value.message?.let { parseErrorMessage(it) }
                        }
                    }
                }
            })

        }

    }

    /**
     * Confirms an appointment with another emirate by applicationRefNo alone, with no licensing
     * auth values, then opens the success screen.
     */
    fun confirmOtherEmirateAppointment() {
        _uiState.value = _uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            vehicleInspectionRepository.confirmOtherEmirateAppointment(
                VehicleInspectionManager.instance.applicationRefNo
            ).collect(object : FlowCollector<NetworkResult<Any>> {
                override suspend fun emit(value: NetworkResult<Any>) {
                    _uiState.value = _uiState.value.build {
                        loader = false
                    }
                    when (value) {
                        is NetworkResult.Success -> {
                            Log.e("confirmAppointment", value.data.toString())
                            navigateToSuccessScreen()
                        }

                        else -> {
                            value.message?.let { parseErrorMessage(it) }
                        }
                    }
                }
            })

        }
    }

    /**
     * Turns an error body into uiState. For example, {"errorDescription":"Slot taken"} sets
     * errorMessage to "Slot taken" and raises showErrorBottomSheet. A JSON body without that key
     * gives an empty message.
     */
    private fun parseErrorMessage(networkResponse: String) {
        try {
            val jsonObj = JSONObject(networkResponse)
            _uiState.value = _uiState.value.build {
                showErrorBottomSheet = true
                if (jsonObj.has("errorDescription")) {
                    errorMessage = jsonObj.getString("errorDescription")
                    Log.e("ERROR", errorMessage.toString())
                } else {
                    errorMessage = ""
                }
            }
        } catch (e: JSONException) {
            // Text that is not valid JSON sets only errorMessage to an empty string and leaves
            // showErrorBottomSheet as it was.
            _uiState.value = _uiState.value.build {
                errorMessage = ""
            }
        }
    }

    /**
     * Builds the Appointment shown on the success screen from the singleton. nbVehicles is text:
     * "3" becomes 3, while "abc" or "" becomes 0.
     */
    private fun navigateToSuccessScreen() {
        val appointment = Appointment(
            VehicleInspectionManager.instance.applicationRefNo,
            VehicleInspectionManager.instance.nbVehicles.toIntOrNull() ?: 0,
            VehicleInspectionManager.instance.vehicleType,
            VehicleInspectionManager.instance.serviceType,
            date = VehicleInspectionManager.instance.selectedDay,
            time = VehicleInspectionManager.instance.selectedTime,
            latitude = VehicleInspectionManager.instance.selectedCenter.latitude,
            longitude = VehicleInspectionManager.instance.selectedCenter.longitude,
            vehiclesInfo = VehicleInspectionManager.instance.vehicleInfoList,
            inspectionCenter = VehicleInspectionManager.instance.selectedCenter,
            appointmentId = VehicleInspectionManager.instance.appointmentID
        )
        // Navigates by the destination route from VehicleInspectionDirection, using the controller
        // set in setController.
        navController.navigate(
            VehicleInspectionDirection.successBookAppointment(
                appointment
            ).destination
        )

    }

    /**
     * The string argument is only logged. Which flow to return to depends on the singleton's
     * flags, checked in order: reschedule first, then renew, then the register type.
     */
    fun navigateToDateTime(string: String, appointment: Appointment) {
        Log.e("navigateToDateTime", string + " " + VehicleInspectionManager.instance.isReschdlure)
        // Reschedule wins even when isRenew is also set. The passed appointment is changed in
        // place to step 1 before it goes to the reschedule route.
        if (VehicleInspectionManager.instance.isReschdlure) {
            appointment.step=1
            navController.navigate(VehicleInspectionDirection.reschduleAppointment(appointment).destination)
        } else {
            // Renewal also sets step 1 on the same appointment object before it navigates.
            if (VehicleInspectionManager.instance.isRenew) {
                appointment.step=1
                navController.navigate(VehicleInspectionDirection.renewVLBookAppointment(appointment).destination)
            } else {
                // In this path the appointment argument is not used. Only a fixed step number is
                // passed.
                when (VehicleInspectionManager.instance.registerVehicleType) {
                    // A REGISTER flow goes back to step 6.
                    RegisterVehicleType.REGISTER -> {
                        navController.navigate(
                            VehicleInspectionDirection.bookAppointmentWithStep(6).destination
                        )
                    }

                    else ->{
                        // Every other register type, including a null value, goes back to step 3.
                        navController.navigate(VehicleInspectionDirection.bookAppointmentWithStep(3).destination)

                    }
                }

            }

        }
    }
}
