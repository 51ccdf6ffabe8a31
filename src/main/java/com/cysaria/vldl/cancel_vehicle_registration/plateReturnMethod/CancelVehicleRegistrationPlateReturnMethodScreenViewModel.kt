/*
 * Backs the plate return method screen with a single UI state flow and three kinds of network
 * work: loading the delivery methods for a journey, submitting a center selection for a cancelled
 * registration (two endpoint variants), and fetching courier delivery details by reference number.
 * Every network method sets loading on before launching in viewModelScope, and clears it on each
 * emitted result. On success the data goes into state or to a caller callback. Otherwise the error
 * is stored and the error bottom sheet is raised.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.CancelVehicleRegistrationPlateReturnMethodUiState
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.manager.IdentityVerificationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CancelVehicleRegistrationPlateReturnMethodScreenViewModel @Inject constructor(
    private val vehicleLicenseRepository: VLDLCommonRepository,
    private val rtaDataStore: RtaDataStore,
    private val courierRepository: CourierRepository
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState: MutableStateFlow<CancelVehicleRegistrationPlateReturnMethodUiState> = MutableStateFlow(CancelVehicleRegistrationPlateReturnMethodUiState())
    val uiState: StateFlow<CancelVehicleRegistrationPlateReturnMethodUiState> = _uiState.asStateFlow()

    fun setSelectCenterState(value: String?) {
        _uiState.update { it.copy(selectCenterState = value) }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The defaults read the current state, so a call that passes only the flag keeps the existing
     * errorEntity and onRetry untouched.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean ,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ){
        _uiState.update {
            it.copy(errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }

    /**
     * Hides the sheet but leaves errorEntity and onRetry in state, because the defaults of
     * updateErrorState carry them over.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(isShowErrorBottomSheet = false)
    }

    private fun updatePlateReturnMethodState(returnMethodUiState: GetJourneyDeliveryMethodResponse){
        _uiState.update {
            it.copy(returnMethodUiState = returnMethodUiState
            )
        }
    }

    fun updateFrightType(fright :String){
        _uiState.update { it.copy(fright = fright) }
    }

    /**
     * With no arguments this asks for the POSSESSION_CERTIFICATE journey with PICKUP_PLATES_ONLY.
     * The result is stored in returnMethodUiState rather than handed to a callback.
     */
    fun fetchJourneyDeliveryMethods(journeyType: String = "POSSESSION_CERTIFICATE", journeyCode: String =  "PICKUP_PLATES_ONLY") {
        updateLoadingState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getJourneyDeliveryForChangeVehicle(journeyType, journeyCode).collect {
                updateLoadingState(false)
                if(it is NetworkResult.Success) {
                    updatePlateReturnMethodState(it.data)
                } else {
                    // No onRetry is passed, so whatever retry action was already in state stays
                    // attached to this new error.
                    updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    /**
     * The request is built before the coroutine starts. deliveryType is always the PDS code,
     * whatever the extra holds.
     */
    fun selectCenterForCancelRegistration(extra: CancelVehicleRegistrationScreenExtra, onSuccess: (ApplicationResponseCancelRegistration) -> Unit) {
        updateLoadingState(true)
        // A null loadJourneyResponse or applicationRefNo is sent as an empty reference, which the
        // backend refuses.
        val serviceRequest = SelectCenterServiceRequest(
            applicationRefNo = extra.loadJourneyResponse?.applicationRefNo.orEmpty(),
            deliveryType = RenewVLDeliveryType.PDS.codeAPi
        )
        viewModelScope.launch {
            vehicleLicenseRepository.selectCenterForCancelRegistration(serviceRequest).collect {
                updateLoadingState(false)
                if(it is NetworkResult.Success) {
                    // onSuccess fires only for non-null data. A success with null data just ends
                    // loading, with no callback and no error sheet.
                    it.data?.let { data ->
                        onSuccess(data)
                    }
                } else {
                    updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    /**
     * Builds exactly the same request as selectCenterForCancelRegistration. Only the repository
     * call differs.
     */
    fun selectCenterForCancelRegistrationPossession(extra: CancelVehicleRegistrationScreenExtra, onSuccess: (ApplicationResponseCancelRegistration) -> Unit) {
        updateLoadingState(true)
        val serviceRequest = SelectCenterServiceRequest(
            applicationRefNo = extra.loadJourneyResponse?.applicationRefNo.orEmpty(),
            deliveryType = RenewVLDeliveryType.PDS.codeAPi
        )
        viewModelScope.launch {
            // Each emission is handled like the non-possession variant: loading off, then the
            // callback or the error sheet.
            vehicleLicenseRepository.selectCenterForCancelRegistrationPossession(serviceRequest)
                .collect {
                updateLoadingState(false)
                if(it is NetworkResult.Success) {
                    it.data?.let { data ->
                        onSuccess(data)
                    }
                } else {
                    updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    /**
     * appRefNo is passed through unchanged. The courier lookup is authorised with licensingAuth,
     * read from the shared IdentityVerificationManager instance at the moment of the call.
     */
    fun loadAramexDetailsByReferenceNumber(appRefNo: String , data : (response :ServiceDeliveryResponse)-> Unit){
        updateLoadingState(true)
        viewModelScope.launch {
            courierRepository.getServiceDeliveryRequest(IdentityVerificationManager.instance.licensingAuth, appRefNo)
                .collect {
                    updateLoadingState(false)
                    if (it is NetworkResult.Success) {
                        // The response reaches the data callback only when it is non-null.
                        // Otherwise the screen sees loading end and nothing else.
                        it.data?.let { response ->
                            data(response)
                        }
                    } else {
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
        }
    }

}
