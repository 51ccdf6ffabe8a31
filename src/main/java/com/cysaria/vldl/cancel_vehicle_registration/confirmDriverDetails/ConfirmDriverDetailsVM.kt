/*
 * Drives the confirm-driver-details step of cancelling a vehicle registration, exposing one
 * ConfirmDriverDetailsState flow for the screen to observe. Each of the two actions turns the
 * loader on, then collects a VLDLCommonRepository flow in viewModelScope, clearing the loader on
 * every emission. A Success carrying data hands control back through the caller's callback. Any
 * other result goes to parseErrorMessage, which fills errorMsg and raises the remote error sheet
 * until resetRemoteErrorState clears it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.Country
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToCountryForDriverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleDriverInfoVM
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ConfirmDriverDetailsVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(ConfirmDriverDetailsState())
    val uiState: StateFlow<ConfirmDriverDetailsState> = _uiState
    /**
     * onSuccess runs only for a Success with non-null data; a Success with null data only clears
     * the loader.
     */
    fun selectDestinationCountryForDriver(extra: CancelVehicleRegistrationScreenExtra, onSuccess: (data: ApplicationResponseCancelRegistration) -> Unit){
        _uiState.update { currentState ->
            currentState.copy(loader = true)
        }

        viewModelScope.launch {
            vldlCommonRepository.selectDestinationCountryForDriver(createPayload(extra)).collect {
                _uiState.update { currentState ->
                    currentState.copy(loader = false)
                }
                when (it) {
                    // Every result that is not a Success, whatever its subtype, goes to the error
                    // parser; if its message is null, nothing but the loader change happens and no
                    // sheet appears.
                    !is NetworkResult.Success -> {
                        parseErrorMessage(it.message)
                    }
                    is NetworkResult.Success -> {
                        it.data?.let { it ->
                            onSuccess(it)
                        }
                    }}}}}

    /**
     * Safe calls run throughout, so a missing license record gives null fields and Country(null)
     * values rather than an exception.
     */
    private fun createPayload(data: CancelVehicleRegistrationScreenExtra) : ToCountryForDriverRequest{
        val destinationCountry = Country(data.selectedEmirate?.code)
        val driverCountry = Country(data.selectedDriverLicenseData?.driverNationality?.code)

        // Unnamed arguments bind by position; licenseCountry takes the selected emirate's code,
        // the same value as the destination, while driverNationality takes the license's
        // nationality code.
        val vehicleDriverInfo = VehicleDriverInfoVM(data.selectedDriverLicenseData?.licenseNo,
            licenseCountry = destinationCountry,
            data.selectedDriverLicenseData?.ownerEnglishName,
            driverNameArabic = data.selectedDriverLicenseData?.ownerArabicName,
            driverNationality = driverCountry,
           data.selectedDriverLicenseData?.driverGender?.code,
            data.selectedDriverLicenseData?.emiratesId,
            data.mobileNo
            )

        // The application reference comes from the journey response in extra, not from the data
        // store used by cancelJourneyForCancelRegistration.
        val req = ToCountryForDriverRequest(data.loadJourneyResponse?.applicationRefNo,
            data.selectedShippingMethodId,
            data.selectedDriverType, data.selectedDestination,
            vehicleDriverInfo = vehicleDriverInfo)

        Log.e("ToCountryForDriverRequest", "payload created")
        return req
    }


    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit){
        _uiState.update { currentState ->
            currentState.copy(loader = true)
        }

        viewModelScope.launch {

            // first() reads the stored value once instead of observing it, so the request uses
            // whatever numbers are saved at call time.
            val applicationNo = rtaDataStore.getApplicationBasketNoForCancelRegistration().first()
            val applicationRefNo = rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()

            val cancelJourneyRequest = CancelJourneyRequest(applicationNo,applicationRefNo)

            vldlCommonRepository.cancelJourneyForCancelRegistration(cancelJourneyRequest).collect {
                _uiState.update { currentState ->
                    currentState.copy(loader = false)
                }
                when (it) {
                    !is NetworkResult.Success -> {
                        parseErrorMessage(it.message)
                    }
                    is NetworkResult.Success -> {
                        it.data?.let {
                            onSuccess()
                        }
                    }}}}}

    /**
     * For example, {"errorDescription":"Invalid licence"} sets errorMsg to "Invalid licence"; JSON
     * without that key, or text that is not JSON, sets it to an empty string; all three make the
     * sheet visible.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val responseObject: JSONObject = JSONObject(networkResponse)

                if (responseObject.has("errorDescription")) {
                    // The message is written before the visibility flag, so the sheet is never
                    // flagged visible while a stale message is still held.
                    _uiState.value = uiState.value.copy(
                        errorMsg = responseObject.getString("errorDescription") ?: ""
                    )
                    _uiState.value =
                        uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value =
                        uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                val errMsg = _uiState.value.errorMsg
                println(errMsg)
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)

            }
        }
    }

    /**
     * Null, not false, is the reset value, matching the initial state; without a reset, a repeated
     * identical error would leave the StateFlow value unchanged and emit nothing new.
     */
    fun resetRemoteErrorState() {
        _uiState.update { currentState ->
            currentState.copy(isRemoteErrorSheetVisible = null)
        }
    }


}
