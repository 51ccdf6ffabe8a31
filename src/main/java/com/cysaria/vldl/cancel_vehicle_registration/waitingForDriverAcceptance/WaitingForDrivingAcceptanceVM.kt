/*
 * Sends a driver withdrawal request for the application reference and exposes progress and errors
 * through a single state flow. loadExportSummary raises the loader and collects the repository
 * flow. On each emission it clears the loader, then either passes successful data to the caller's
 * callback or sends the error text to parseErrorMessage. The error sheet flag stays true until
 * resetRemoteErrorState sets it back to null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.WithdrawalDriverRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class WaitingForDrivingAcceptanceVM @Inject constructor(
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {

    /**
     * Only this class writes the state, and each update replaces it with a copy so collectors
     * receive a new value.
     */
    private val _uiState = MutableStateFlow(WaitingForDrivingAcceptanceState())
    val uiState: StateFlow<WaitingForDrivingAcceptanceState> = _uiState

    fun loadExportSummary(
        extra: CancelVehicleRegistrationScreenExtra,
        onSuccess: (ApplicationResponseCancelRegistration) -> Unit
    ) {
        // The loader is raised before the coroutine starts, so progress shows before the first
        // emission arrives.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // A null loadJourneyResponse or applicationRefNo is sent as an empty reference.
            vldlCommonRepository.withdrawalDriverRequest(
                payload = WithdrawalDriverRequest(
                extra.loadJourneyResponse?.applicationRefNo.orEmpty()
                )
            ).collect {
                // Cleared on every emission, whatever the result type.
                _uiState.value = uiState.value.copy(loader = false)
                // A Success with null data calls nothing, so the caller gets no callback and no
                // error sheet appears.
                when (it) {
                    is NetworkResult.Success -> it.data?.let { it1 ->
                        onSuccess.invoke(
                            it1
                        )
                    }
                    else -> {
                        // Every result that is not Success is handled as an error.
                        Log.e("parseErrorMessage", it.message.toString())
                        parseErrorMessage(it.message)
                    }
                }
            }

        }
    }

    // Reads "errorDescription" from the error body and shows the remote error sheet.
    private fun parseErrorMessage(networkResponse: String?) {
        // A null message leaves the state unchanged, so no sheet appears.
        networkResponse?.let { errorMsg ->
            try {
                val jObjError = JSONObject(errorMsg)
                // Example: {"errorDescription":"Bad ref"} sets errorMsg to Bad ref. A body without
                // that key, or text that is not JSON, shows the sheet with empty text.
                if (jObjError.has("errorDescription")) {
                    // The text is written before the visibility flag, so a collector that sees the
                    // sheet open already has the message.
                    _uiState.value =
                        uiState.value.copy(errorMsg = jObjError.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value =
                        uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value =
                    uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }

        }
    }
    /**
     * Setting null returns the flag to the value the state starts with.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
