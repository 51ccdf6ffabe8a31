/*
 * Backs the screen for choosing a plate service center during a vehicle ownership transfer,
 * keeping all screen data in one state flow that the UI observes. setDeliveryMethodApi reads the
 * stored application reference, sends a service-center delivery request, and collects the result.
 * A success hands its data to the caller's callback, while any other result passes its message to
 * parseErrorMessage, which fills errorMsg and raises the remote error sheet. resetRemoteErrorState
 * lowers the sheet again, and onProceedClicked stores the chosen extra for observers.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SetDeliveryMethodRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehiclePlateOption
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PlateCenterSelectionViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Set only by setController, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(PlateCenterSelectionViewState())
    /**
     * Same flow exposed read-only, so only this class can change the screen state.
     */
    val uiState: StateFlow<PlateCenterSelectionViewState> = _uiState

    fun setController(controller: NavController) {
        navController = controller
        getDeliveryCenterForChangeVehicle()
    }

    /**
     * Returns the repository flow without collecting it, so no request runs until a caller
     * collects it.
     */
    fun getDeliveryCenterForChangeVehicle(): Flow<NetworkResult<List<GetPlateCenterListResponse>>> =
        repository.getDeliveryCenterForChangeVehicle()

    // Reads "errorDescription" from the error body and shows the error dialog
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            // A null body changes nothing, so the error sheet is not raised.
            if (networkResponse != null) {
                // A body that is not a JSON object throws JSONException here, which the catch
                // below turns into an empty message with the sheet still shown.
                val jsonObj = JSONObject(networkResponse)
                if (jsonObj.has("errorDescription")) {
                    // Two separate assignments, so observers can briefly see the new message
                    // before the sheet flag changes.
                    _uiState.value = uiState.value.copy(
                        errorMsg = jsonObj.getString("errorDescription") ?: ""
                    )
                    _uiState.value= _uiState.value.copy(isRemoteErrorSheetVisible = true)

                } else {
                    _uiState.value =  uiState.value.copy(
                        errorMsg = ""
                    )
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

                }
                println(_uiState.value.errorMsg)
            }
        } catch (error: JSONException) {
            _uiState.value = uiState.value.copy(
                errorMsg = ""
            )
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }


    fun resetRemoteErrorState() {
        // Setting null lets a later true count as a new value, since StateFlow skips emitting a
        // value equal to the current one.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    fun onProceedClicked(plateCenterSelectionViewExtra: PlateCenterSelectionViewExtra?) {
        _uiState.value = _uiState.value.copy(plateCenterSelectionViewExtra = plateCenterSelectionViewExtra)
    }

    fun setDeliveryMethodApi(
        plateCenterListResponse: GetServiceCenterListResponse,
        onSuccess: (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loader = true)
            // first() takes only the currently stored reference and then stops reading the store.
            val applicationRefNumber = rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            repository.setDeliveryMethodForChangeVehicle(
                payload = SetDeliveryMethodRequest(
                    applicationRefNo = applicationRefNumber,
                    plateDeliveryType = VehiclePlateOption.SERVICE_CENTER.name,
                    tradeLicenseNumber = plateCenterListResponse.tradeLicenseNumber.toString(),
                    corporateArabicName = plateCenterListResponse.corporateArabicName.toString(),
                    corporateEnglishName = plateCenterListResponse.corporateEnglishName.toString()
                )
            ).collect {
                // Runs for every emission before the branch, so the loader is hidden whether the
                // result succeeds or fails.
                _uiState.value = _uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    // A success with null data calls nothing, so the caller's callback never runs.
                    it.data?.let { it1 -> onSuccess(it1) }
                } else {
                    // Every non-Success result lands here, using its message as the error body.
                    parseErrorMessage(it.message)
                }
            }
        }
    }
}
