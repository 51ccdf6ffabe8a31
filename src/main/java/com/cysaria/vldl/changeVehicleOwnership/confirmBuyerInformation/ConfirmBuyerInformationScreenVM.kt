/*
 * Submits the buyer's Emirates ID and mobile number, with the application reference read from the
 * data store, through the repository and mirrors the outcome in one state flow.
 * selectBuyerForChangeVehicle turns the loader on and clears it on each network result. Success
 * data goes to the caller's callback, while any other result goes to parseErrorMessage, which
 * fills errorMsg and raises the error sheet. resetRemoteErrorState sets the sheet flag back to
 * null.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectBuyerForSellVehicleRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ConfirmBuyerInformationScreenVM  @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository
): ViewModel()  {

     /**
      * Must be set through setController before it is read; because it is lateinit, reading it
      * earlier throws.
      */
     lateinit var navController: NavController
    private val _uiState = MutableStateFlow(ConfirmBuyerInformationScreenViewState())

    val uiState: StateFlow<ConfirmBuyerInformationScreenViewState> = _uiState

    fun setController(controller: NavController){
        this.navController = controller
    }
    fun selectBuyerForChangeVehicle(
        emiratesID: String,
        mobileNumber: String,
        onClick: (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit
    ) {
        viewModelScope.launch {
            // display loader
            _uiState.value = _uiState.value.copy(loader = true)
            // first() reads the stored reference once and stops collecting, so later changes to it
            // do not resend the request.
            val applicationReference = rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            val request = SelectBuyerForSellVehicleRequest(applicationReference, mobileNumber, emiratesID)
            repository.selectBuyerForChangeVehicle(request).collect { networkResult ->
                _uiState.value = _uiState.value.copy(loader = false)
                if (networkResult is NetworkResult.Success) {
                    // A success carrying null data ends with the loader off and with neither the
                    // callback nor an error sheet.
                    networkResult.data?.let {
                        onClick(it)
                    }
                } else {
                    Log.e("parseErrorMessage",networkResult.message.toString())
                    parseErrorMessage(networkResult.message)
                }
            }
        }
    }

    /**
     * A null message changes nothing, so the sheet stays as it was. For example
     * {"errorDescription":"Invalid ID"} gives errorMsg "Invalid ID", while other JSON or
     * unparsable text gives an empty message; every non-null message shows the sheet.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val errorResponse = JSONObject(networkResponse)
                if (errorResponse.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = errorResponse.getString("errorDescription") ?: ""
                    )
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }else{
                    _uiState.value = _uiState.value.copy(
                        errorMsg =""
                    )
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(
                    errorMsg =""
                )
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }
    fun resetRemoteErrorState() {
        // Null rather than false returns the flag to its initial value.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
