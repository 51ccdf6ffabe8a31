/*
 * Holds the screen state for entering a shipping agent name and submitting a vehicle's export
 * destination with that agent, then reports the outcome. The screen stores the typed name through
 * onShippingAgentUpdated. The submit method later reads that name from the state, builds the
 * request and calls the repository in viewModelScope. A success is handed to the caller's success
 * handler. Any other outcome sets an error entity, shows the error sheet and stores a retry
 * lambda, and the screen hides the sheet again with resetIsShowErrorBottomSheet.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ExportWay
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.SelectedCountry
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ShippingInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateVehicleDestinationRequest
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleLicenseCertificateShippingDetailsViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Single source of screen state, written only by this class. Each change goes through update
     * with copy, so fields not named in a call keep their current values.
     */
    private val _uiState = MutableStateFlow(VehicleLicenseCertificateShippingDetailsUiState())
    val uiState: StateFlow<VehicleLicenseCertificateShippingDetailsUiState> = _uiState

    fun resetIsShowErrorBottomSheet() {
        _uiState.update { currentState ->
            currentState.copy(isShowErrorBottomSheet = false)
        }
    }

    /**
     * The parameter is named selectedMake, but its value is stored as shippingAgent, which the
     * submit method reads.
     */
    fun onShippingAgentUpdated(selectedMake: String) {
        _uiState.update { currentState ->
            currentState.copy(shippingAgent = selectedMake, )
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry
            )
        }
    }

    fun updateCustomVehicleLicenseCertificateVehicleDestination(
        guestLicenseAuth: LicensingAuth?,
        rtaReferenceNo: String,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>,
        selectedCountry: VehicleLicenseCertificateCountryListResponse
    ){

        // The name is read when submit is called, so it reflects the latest
        // onShippingAgentUpdated. A null name is sent as an empty English name, and the Arabic
        // name is always sent empty.
        val shippingAgent = uiState.value.shippingAgent

        val request = VehicleLicenseCertificateVehicleDestinationRequest(
            applicationRefNo = rtaReferenceNo,
            selectedCountry = SelectedCountry(code = selectedCountry.code, name = selectedCountry.name),
            exportWay = ExportWay.SHIPPING_AGENT.name,
            shippingInfo = ShippingInfo(englishName = shippingAgent.orEmpty(), arabicName = "")
        )

        // Loading is turned on and any shown error is cleared before the request starts, so a
        // retry begins with the sheet hidden.
        updateLoadingState(true)
        updateErrorState(null, false)

        viewModelScope.launch {
            val response = vehicleLicenseRepository.postVehicleLicenseCertificateVehicleDestination(request, guestLicenseAuth)
            // Loading is turned off for every result before it is branched on.
            updateLoadingState(false)

            when(response){
                is NetworkResult.Success -> {

                    // When violations is present, it decides the outcome on its own. Non-empty
                    // text becomes the error message, while an empty string counts as success
                    // whatever eligible holds.
                    if(response.dataModel.violations != null){
                        if(!response.dataModel.violations.isNullOrEmpty()){
                            updateErrorState(
                                ErrorEntity(errorMessage = response.dataModel.violations ?: ""),
                                true,
                                onRetry = { updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth,rtaReferenceNo,successStateHandler,selectedCountry) }
                            )
                            return@launch
                        }

                        successStateHandler.updateSuccessState(response.dataModel)
                        return@launch
                    }

                    // This is reached only when violations is null. Only eligible == true
                    // succeeds, while false or null shows the generic error string.
                    if(response.dataModel.eligible == true){ successStateHandler.updateSuccessState(response.dataModel) }
                    else {
                        updateErrorState(
                            ErrorEntity(errorMessage = context.getString(com.cysaria.common.R.string.generic_error_msg)),
                            true,
                            onRetry = { updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth,rtaReferenceNo,successStateHandler,selectedCountry) }
                        )
                    }
                }
                else -> {
                    // Every non-Success result is turned into an error entity by asErrorEntity and
                    // shown with the same retry.
                    updateErrorState(
                        response.asErrorEntity(),
                        true,
                        onRetry = { updateCustomVehicleLicenseCertificateVehicleDestination(guestLicenseAuth,rtaReferenceNo,successStateHandler,selectedCountry) }
                    )
                }
            }
        }
    }
}
