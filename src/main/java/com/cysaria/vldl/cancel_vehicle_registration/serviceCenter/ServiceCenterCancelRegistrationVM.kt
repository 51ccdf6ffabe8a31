/*
 * Drives the service-center step of cancelling a vehicle registration, exposing one screen state
 * as a StateFlow. Each of the three request methods follows the same path: switch the loader on,
 * launch a coroutine in viewModelScope, collect the repository flow, switch the loader off on each
 * emission, and then either run the caller's onSuccess or hand the error text to
 * parseErrorMessage. parseErrorMessage fills errorMsg and raises the remote error sheet. The
 * screen calls resetRemoteErrorState once that sheet is dismissed.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import org.json.JSONException
import org.json.JSONObject

class ServiceCenterCancelRegistrationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    /**
     * All updates replace the whole state with copy(), and the screen reads it only through the
     * read-only uiState.
     */
    private val _uiState = MutableStateFlow(ServiceCenterCancelRegistrationState())
    val uiState: StateFlow<ServiceCenterCancelRegistrationState> = _uiState

    fun selectCenterForCancelRegistration(
        extra: CancelVehicleRegistrationScreenExtra,
        onSuccess: () -> Unit
    ) {
        // The loader is raised before the coroutine starts and lowered on the first emission, so
        // it stays on while the call is pending.
        _uiState.value = _uiState.value.copy(loader = true)
        // A missing journey response sends an empty reference, which the backend refuses; a missing
        // selected center becomes the text "null" through toString().
        val request = SelectCenterServiceRequest(
            applicationRefNo = extra.loadJourneyResponse?.applicationRefNo.orEmpty(),
            tradeLicenseNumber = extra.selectedCenter?.tradeLicenseNumber.toString(),
        )
        viewModelScope.launch {
            vldlCommonRepository.selectCenterForCancelRegistration(payload = request)
                .collect {
                    _uiState.value = _uiState.value.copy(loader = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            // A Success whose data is null clears the loader but neither calls
                            // onSuccess nor shows the error sheet.
                            it.data?.let {
                                onSuccess.invoke()
                            }
                        }

                        else -> {
                            parseErrorMessage(it.message)
                        }
                    }
                }
        }
    }

    /**
     * Builds the same request and handles the result the same way as the method above, but calls
     * the repository's possession variant.
     */
    fun selectCenterForCancelRegistrationPossession(
        extra: CancelVehicleRegistrationScreenExtra,
        onSuccess: () -> Unit
    ) {
        _uiState.value = _uiState.value.copy(loader = true)
        val request = SelectCenterServiceRequest(
            applicationRefNo = extra.loadJourneyResponse?.applicationRefNo.orEmpty(),
            tradeLicenseNumber = extra.selectedCenter?.tradeLicenseNumber.toString(),
        )
        viewModelScope.launch {
            vldlCommonRepository.selectCenterForCancelRegistrationPossession(payload = request)
                .collect {
                    _uiState.value = _uiState.value.copy(loader = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            it.data?.let {
                                onSuccess.invoke()
                            }
                        }

                        else -> {
                            parseErrorMessage(it.message)
                        }
                    }
                }
        }
    }


    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit) {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() takes the single current value that the data store emits, so the request
            // below is built only after both stored values have been read.
            val applicationBasketNoForCancelRegistration =
                rtaDataStore.getApplicationBasketNoForCancelRegistration().first()
            val applicationReferenceNumberForCancelRegistration =
                rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            // Both values are passed by position, so their order has to follow the
            // CancelJourneyRequest constructor.
            val cancelJourneyRequest = CancelJourneyRequest(
                applicationBasketNoForCancelRegistration,
                applicationReferenceNumberForCancelRegistration
            )
            vldlCommonRepository.cancelJourneyForCancelRegistration(
                payload = cancelJourneyRequest
            ).collect {
                _uiState.value = _uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let {
                            onSuccess.invoke()
                        }
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * A null message leaves the state untouched, so no sheet appears. For example,
     * {"errorDescription":"Expired"} sets errorMsg to "Expired", {"code":5} sets it to "", and
     * plain text throws JSONException and also sets "". In every non-null case the sheet flag
     * becomes true.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { errorResponse ->
            try {
                val jsonObject = JSONObject(errorResponse)
                if (jsonObject.has("errorDescription")) {
                    // These are two separate assignments, so a collector may briefly see the new
                    // errorMsg before isRemoteErrorSheetVisible changes.
                    _uiState.value =
                        _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (jsonException: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }

        }
    }

    /**
     * Sets the flag to null rather than false and leaves errorMsg unchanged, so the text remains
     * until the next error replaces it.
     */
    fun resetRemoteErrorState() {
        _uiState.value =
            _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
