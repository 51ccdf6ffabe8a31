/*
 * Holds the state for the screen where the user picks who drove the vehicle while cancelling its
 * registration. The state is one immutable object, replaced through copy on each change and
 * exposed as a read-only flow. Creating the ViewModel loads the plate source list. Choosing
 * "MY_SELF" fetches license details at once, while "ANOTHER_PERSON" waits for continue and sends
 * the typed license number. Both network paths toggle the loader and send failures to
 * parseErrorMessage, which opens the remote error sheet until resetRemoteErrorState is called.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class DriverDetailForVehicleVM @Inject constructor(
    private val vldlCommonRepository: VLDLCommonRepository

) : ViewModel() {

    private val _uiState: MutableStateFlow<DriverDetailForVehicleState> =
        MutableStateFlow(DriverDetailForVehicleState())
    val uiState: StateFlow<DriverDetailForVehicleState> = _uiState

    /**
     * Runs once per ViewModel instance, so plate sources start loading before the user interacts
     * with the screen.
     */
    init {
        fetchPlateSource()
    }

    fun setSelectedDriver(type: DriverTypeModel?) {
        if (type?.id == "MY_SELF") {
            val request = GetLicenseDetailCancelRegistrationRequest(
                driverType = "MY_SELF"
            )
            // The selection changes only after a successful, non-null response. A failed request
            // keeps the previous driver type. The two separate writes let collectors briefly see
            // the new response with the old type.
            loadExportSummary(request = request) { response ->
                _uiState.value = uiState.value.copy(
                    driverLicenseResponse = response
                )
                _uiState.value = uiState.value.copy(
                    selectedDriverType = type
                )
            }
        } else {
            // Any other type, including null, applies immediately without a request and clears the
            // phone number. A response cached by an earlier "MY_SELF" choice stays in state.
            val newState = uiState.value.copy(
                selectedDriverType = type,
                phoneNumber=""
            )
            _uiState.value = newState
        }
    }

    fun setEmirates(it :GetFinePlateSource){
        _uiState.value = uiState.value.copy(
            selectedEmirate = it,
            emirate = it.name
        )
    }

    fun onClickContinue(type: String?, onSuccess: (GetLicenseDetailCancelRegistrationResponse) -> Unit){
        // The request uses whatever license number is in state when continue is pressed. onSuccess
        // runs later, asynchronously, once the network call completes.
        if (type == "ANOTHER_PERSON") {
            val request = GetLicenseDetailCancelRegistrationRequest(
                licenseNumber = uiState.value.driverLicenseNumber,
                driverType = "ANOTHER_PERSON"
            )
            loadExportSummary(request) {
                _uiState.value = uiState.value.copy(
                    driverLicenseResponse = it
                )
                it?.let { response ->
                    onSuccess(response)
                }
            }
        } else {
            // Reuses the response cached by setSelectedDriver. If that fetch is still running or
            // failed, continue does nothing.
            uiState.value.driverLicenseResponse?.let {
                onSuccess(it)
            }
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.BottomSheetListSelected -> handleBottomSheetEvent(event.key, event.value)
            else -> Unit
        }
    }

    private fun handleChangedEvent(key: String?, value: String?) {
        // Only the country code search key is handled, and other keys are ignored. A null value is
        // stored as an empty string.
        when (key) {
            BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                _uiState.value = _uiState.value.copy(searchCountryCode = value.orEmpty())
            }
        }
    }

    private fun handleBottomSheetEvent(key: String?, value: String?) {
        when (key) {
            BottomSheetEventKeys.SELECTED_COUNTRY.name -> {
                // Picking a country stores its value as the phone code and clears the search text
                // in the same write.
                _uiState.value =
                    _uiState.value.copy(searchCountryCode = "", phoneCode = value.orEmpty())
            }
        }
    }

    fun setPhoneNumber(it: String) {
        _uiState.value = uiState.value.copy(phoneNumber = it)
    }

    fun setDriverLicenseNumber(it: String) {
        _uiState.value = uiState.value.copy(driverLicenseNumber = it)
    }

    private fun fetchPlateSource() {
        // loader true
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vldlCommonRepository.fetchPlateSource().collect { result ->
                // loader false
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> result.data?.let {
                        _uiState.value = uiState.value.copy(plateSourceList = it)
                        Log.e("plateSourceList", it.toString())
                    }
                    // show API error
                    else -> parseErrorMessage(result.message.toString())
                }
            }
        }
    }

    /**
     * Shared by both driver paths. onSuccess is called only for a success with non-null data.
     * Every other result goes to parseErrorMessage.
     */
    private fun loadExportSummary(
        request: GetLicenseDetailCancelRegistrationRequest,
        onSuccess: (GetLicenseDetailCancelRegistrationResponse?) -> Unit
    ) {
        // Set before launching so the UI shows the loader immediately, not after the coroutine
        // starts.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vldlCommonRepository.getDriverLicenseInformation(payload = request).collect { result ->
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> result.data?.let {
                        onSuccess(it)
                    }

                    else -> {
                        Log.e("parseErrorMessage", result.message.toString())
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * Reads the body as a JSON object. For example, {"errorDescription":"Invalid license"} sets
     * errorMsg to "Invalid license". A body without that key, or one that is not valid JSON, sets
     * an empty message. The sheet opens in all of these cases. A null body changes nothing.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                val jsonObj = JSONObject(it)
                if (jsonObj.has("errorDescription")) {
                    _uiState.value =
                        _uiState.value.copy(errorMsg = jsonObj.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            }
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.copy(errorMsg = "")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }

    fun resetRemoteErrorState() {
        // Sets the sheet flag to null rather than false and leaves errorMsg as it is.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
