/*
 * Holds the screen state for picking an export method in cancel registration, and sends a
 * "receiver for myself" choice to the repository. saveSelectedExportMethod only records the picked
 * method in uiState. selectDestinationReceiverForMySelf reads the stored application reference,
 * posts it with the given type, and turns each emitted result into either the onSuccess callback
 * or an error sheet. parseErrorMessage takes the message from a violations array, then an
 * errorDescription field, else leaves it empty. resetRemoteErrorState clears the sheet flag
 * afterwards.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForMySelfRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import org.json.JSONException
import org.json.JSONObject

class ExportTypeForCancellationRegistrationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExportTypeForCancellationRegistrationState())
    val uiState: StateFlow<ExportTypeForCancellationRegistrationState> = _uiState

    fun saveSelectedExportMethod(it: ShippingMethodCancelRegistrationModel) {
        _uiState.value = uiState.value.copy(selectedExportMethod = it)
    }

    /**
     * Shows the loader first. The loader is cleared again on every result the repository flow
     * emits.
     */
    fun selectDestinationReceiverForMySelf(type: String, onSuccess: () -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() takes one current value of the stored reference and suspends until the store
            // has one.
            val referenceNumber = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            vldlCommonRepository.selectDestinationReceiverForMySelf(
                payload = SelectReceiverForMySelfRequest(
                    applicationRefNo = referenceNumber,
                    exportToPersonType = type
                )
            ).collect {
                // The loader is cleared before the result is checked, so it stops on success and
                // on failure alike.
                _uiState.value = uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    // A success with null data calls neither onSuccess nor the error parser, so
                    // the screen just stops loading.
                    if (it.data != null) {
                        onSuccess()
                    }
                } else {
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * A null message does nothing, so no error sheet opens for that failure.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(networkResponse)
                if (jsonObject.has("violations")) {
                    val jsonArray = jsonObject.getJSONArray("violations")
                    for (i in 0 until jsonArray.length()) {
                        // Each pass overwrites errorMsg, so with two violations only the second
                        // description is kept when the sheet opens.
                        _uiState.value = uiState.value.copy(errorMsg = jsonArray.getJSONObject(i).getString("description") ?: "")
                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                    }
                } else if (jsonObject.has("errorDescription")) {
                    _uiState.value = uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    // Valid JSON without either known key still opens the sheet, with an empty
                    // message.
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (errorMessage: JSONException) {
                // A body that isn't valid JSON also opens the sheet with an empty message rather
                // than failing.
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets the flag back to null, which parseErrorMessage replaces with true on the next
        // failure.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
