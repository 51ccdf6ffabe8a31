/*
 * Keeps the sell-vehicle summary screen's state in a StateFlow: a checkbox flag, a loader flag and
 * the remote error sheet fields. Submitting reads the stored application reference number, calls
 * the repository, clears the loader on each emitted result, and passes a successful non-null
 * response to the caller's callback. Failures go through parseErrorMessage, which sets the error
 * text and opens the sheet, and resetRemoteErrorState sets visibility back to null. setController
 * must run before navController is read, because it is lateinit.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SellVehicleViewSummaryVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Every update replaces the whole state with a copy, so collectors see each change as a new
     * value.
     */
    internal val _uiState = MutableStateFlow(SellVehicleViewSummaryViewState())

    lateinit var navController: NavController

    val uiState: StateFlow<SellVehicleViewSummaryViewState>
        get() = _uiState


    fun setController(controller: NavController) {
        navController = controller
    }

    fun setCheckBoxValue(it: Boolean) {
        _uiState.value = _uiState.value.copy(checkBoxValueChange = it)
    }

    fun submitSellRequestForChangeVehicle(onClick: (response: JourneyInfoForVehicleOwnershipTransferResponse) -> Unit) {
        this.viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loader = true)
            // first() takes only the currently stored reference number and then stops collecting.
            val application =
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            repository.submitSellRequestForChangeVehicle(application).collect {
                // The loader is cleared on every emission, success or failure, before the result
                // is checked.
                _uiState.value = _uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    // A success with null data calls no callback and shows no error.
                    it.data?.let { dsr ->
                        onClick(dsr)
                    }
                } else {
                    Log.e("parseErrorMessage", it.message.toString())
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    // Pulls "errorDescription" out of the error body and shows the remote error sheet.
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            // A null message changes no state, so no sheet appears.
            networkResponse?.let {
                // Text that is not JSON throws JSONException, which is caught below, so the sheet
                // still opens with an empty message.
                val jObjError = JSONObject(networkResponse)
                if (jObjError.has("errorDescription")) {
                    // These are two separate writes, so collectors may see the new message before
                    // the sheet turns visible.
                    _uiState.value = _uiState.value.copy(
                        errorMsg = jObjError.getString("errorDescription") ?: ""
                    )
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = ""
                    )
                    _uiState.value = _uiState.value.copy(
                        isRemoteErrorSheetVisible = true
                    )
                }
                println(_uiState.value.errorMsg)
            }
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.copy(errorMsg = "")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }


    fun resetRemoteErrorState() {
        // Visibility goes back to null, the state's default, not to false.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
