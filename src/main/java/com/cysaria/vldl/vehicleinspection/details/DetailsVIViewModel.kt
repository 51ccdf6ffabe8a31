/*
 * Drives the vehicle inspection details screen. It publishes a DetailsVIState through a StateFlow
 * and replaces the whole state with a rebuilt copy on each change. Cancelling runs in
 * viewModelScope: it shows the loader, clears it on each emitted result, and leaves the screen
 * when the response reports deletion; otherwise it extracts an error text from the result message.
 * setController must be called before a cancel result arrives or any navigate method runs, because
 * every navigation goes through navController.
 */
package com.cysaria.vldl.vehicleinspection.details

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.repository.VehicleInspectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class DetailsVIViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : ViewModel() {
    /**
     * Exposed read-only as uiState. Each update reads the current value and writes a copy, so
     * fields not named in the block carry over.
     */
    private val _uiState = MutableStateFlow(DetailsVIState())
    val uiState: StateFlow<DetailsVIState> = _uiState
    /**
     * This is lateinit, so reading it before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    fun setController(controller: NavController) {
        navController = controller
    }
    fun changeCancelState(state: Boolean) {
        _uiState.value = uiState.value.build {
            cancelSheet = state
        }
    }

    fun handleCommonEvent(event: CommonEvent) {
        if (event is CommonEvent.ComponentClickedEvent) {
            handleClickEvents(key = event.key)
        }
    }

    fun cancelAppointment(applicationRefId: String){
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            vehicleInspectionRepository.cancelAppointment(
                InspectionCancelRequest(applicationRefId)
            ).collect{
                // The loader is turned off for every emission, whether success or failure, before
                // the result is inspected.
                _uiState.value = uiState.value.build {
                    loader = false
                }
                if (it is NetworkResult.Success){
                    // A success with null data, or with deleted false, leaves the user on the
                    // screen and changes nothing except the loader.
                    it.data?.let {
                        // Leave the details screen once the appointment is gone
                        if (it.deleted){
                            navController.popBackStack()
                        }
                    }
                }else{
                    parseErrorMessage(it.message)
                }
            }
        }
    }
    /**
     * A null message leaves errorMessage untouched. A JSON body with an errorDescription key sets
     * errorMessage to that value. A body without the key, or one that is not valid JSON, sets
     * errorMessage to an empty string.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null)
            try {

                val jsonObj = JSONObject(networkResponse)

                _uiState.value = uiState.value.build {

                    if (jsonObj.has("errorDescription")) {
                        errorMessage = jsonObj.getString("errorDescription")
                        Log.e("ERROR", errorMessage.toString())
                    } else {
                        errorMessage = ""
                    }
                }

            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    errorMessage = ""
                }
            }
    }
    /**
     * The appointment is passed into the reschedule destination built by
     * VehicleInspectionDirection.
     */
    fun navigateToReschdule(appointment:Appointment){
        Log.e("Appointment",appointment.toString())
        navController.navigate(
            VehicleInspectionDirection.reschduleAppointment(appointment).destination
        )
    }
    fun navigateToMainVehicleInspection(){
        // The manager is reset before navigating, so the reset has already happened by the time
        // the main inspection destination opens.
        VehicleInspectionManager.getInstance().reset()
        navController.navigate(
            ServicesDirection.vehicleInspection.destination
        )
    }
    private fun handleClickEvents(key: String) {
        when (key) {
        }
    }
}
