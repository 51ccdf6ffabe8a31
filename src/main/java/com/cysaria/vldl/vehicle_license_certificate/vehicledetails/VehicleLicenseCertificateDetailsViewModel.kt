/*
 * Holds the form state for adding an unregistered vehicle and pushes every change through one
 * StateFlow of VehicleLicenseCertificateDetailsUiState. Lookups for make, model, model year and
 * color each raise loading and clear the error. They then collect a repository flow and write
 * either the list or an error with a retry lambda. Selection callbacks cascade, so picking a
 * higher level clears the choices below it. Submitting builds a request from the current state,
 * posts it, and sends a clean response to the caller's success handler. Server violations become
 * an error sheet instead.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleAddUnregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt injects the repository as the only dependency. Every state write goes through
 * _uiState.update, so each change is an atomic copy of the previous state.
 */
@HiltViewModel
class VehicleLicenseCertificateDetailsViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * This is the single mutable state holder, and it is written only inside this class.
     */
    private val _uiState = MutableStateFlow(
        VehicleLicenseCertificateDetailsUiState()
    )
    /**
     * This is the same flow as _uiState with a read-only type, so uiState.value inside the class
     * sees each update at once.
     */
    val uiState: StateFlow<VehicleLicenseCertificateDetailsUiState> = _uiState

    fun getVehicleLicenseVehicleLookupMake(licensingAuth: LicensingAuth?) {
        // Lookup is skipped once the model list has been loaded
        if (uiState.value.vehicleModelList.isNotEmpty()) return
        // Loading is raised before the coroutine starts and lowered on every emission of the
        // repository flow, whether that emission succeeds or fails.
        updateLoadingState(true)
        // Passing null for onRetry drops a retry left by an earlier failure. The parameter's
        // default would instead keep the current one.
        updateErrorState(null, false, null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseVehicleLookUpMake(licensingAuth).collect { result ->
                updateLoadingState(false)
                if (result is NetworkResult.Success) {
                    updateSuccessVehicleMakeListState(result.dataModel)
                } else {
                    // The trailing lambda becomes onRetry. Calling it runs this lookup again with
                    // the same auth, and that run clears the error state before it requests again.
                    updateErrorState(result.asErrorEntity(), true) {
                        getVehicleLicenseVehicleLookupMake(licensingAuth)
                    }
                }
            }
        }
    }

    private fun updateCustomVehicleLicensePlate(
        coroutineScope: CoroutineScope,
        guestLicenseAuth: LicensingAuth?,
        rtaReferenceNo: String,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>,
        certificateCode : String?
    ) {
        // The request is only built once a model year has been chosen
        val currentYear = uiState.value.vehicleModelYear?.vehicleYear?.let {
            // Missing make, model or color fall back to empty strings, so only the year decides
            // whether a request exists. For example, a state with a year but no color sends
            // vehicleColor1 as "".
            VehicleAddUnregisterVehicleRequest(
                applicationRefNo = rtaReferenceNo,
                chassisNumber = uiState.value.chassisNumber,
                confirmChassisNumber = uiState.value.chassisNumber,
                vehicleMake = uiState.value.vehicleMakeSelected?.description ?: "",
                vehicleMakeCode = uiState.value.vehicleMakeSelected?.code ?: "",
                vehicleModel = uiState.value.vehicleModel?.description ?: "",
                vehicleModelCode = uiState.value.vehicleModel?.code ?: "",
                vehicleModelYear = it,
                engineNumber = uiState.value.engineNumber,
                vehicleColor1 = uiState.value.vehicleColor?.description ?: ""
            )
        }
        updateLoadingState(true)
        // Only two arguments are passed, so onRetry keeps whatever retry the state already holds
        // while the error and sheet flag are cleared.
        updateErrorState(null, false)
        // The coroutine runs in the caller's scope. The public entry point passes viewModelScope,
        // so the post is cancelled along with the ViewModel.
        coroutineScope.launch {
            // When no model year is selected, currentYear is null and no request is sent. result
            // stays null and falls through to the else branch below.
            val result = currentYear?.let {
                vehicleLicenseRepository.postVehicleLicenseAddUnregisteredVehicle(
                    it,
                    guestLicenseAuth,
                    certificateCode
                )
            }
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                // A success result can still carry violations, so the payload is checked before it
                // counts as accepted.
                val response = result.dataModel as VehicleLicenseCertificateAddVehicleResponse
                // A null violations value compares as not true, so only a non-empty value is
                // treated as an error.
                val isErrorResponse = response.violations?.isNotEmpty() == true
                if (isErrorResponse) {
                    // The violations text becomes the error message. Retry calls this method
                    // again, which rebuilds the request from the state as it is then, so fields
                    // edited after the failure are included.
                    updateErrorState(
                        ErrorEntity(
                            errorMessage = response.violations ?: ""
                        ),
                        true,
                        onRetry = {
                            updateCustomVehicleLicensePlate(
                                coroutineScope,
                                guestLicenseAuth,
                                rtaReferenceNo,
                                successStateHandler,
                                certificateCode
                            )
                        }
                    )
                } else {
                    // Success goes to the caller's handler and is not written to _uiState, so
                    // whatever follows a successful submit is decided by the caller.
                    successStateHandler.updateSuccessState(result.dataModel)
                }
            } else {
                // result?.asErrorEntity() is null when no request was made, so in that case the
                // sheet opens with a null error entity. Retry calls this method again with the
                // same arguments.
                updateErrorState(result?.asErrorEntity(), true, onRetry = {
                    updateCustomVehicleLicensePlate(
                        coroutineScope,
                        guestLicenseAuth,
                        rtaReferenceNo,
                        successStateHandler,
                        certificateCode
                    )
                })
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * The defaults read the current state, so leaving out errorEntity or onRetry keeps the
     * existing value. The lookups pass null explicitly to clear them.
     */
    private fun updateErrorState(errorEntity: ErrorEntity? = uiState.value.errorEntity, isShowErrorBottomSheet: Boolean, onRetry: (() -> Unit)? = uiState.value.onRetry) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }

    /**
     * Each list setter replaces only its own list and leaves every selection and search query
     * untouched.
     */
    private fun updateSuccessVehicleMakeListState(vehicleMakes: List<VehicleLicenseCertificateLookUpResponse>) {
        _uiState.update {
            it.copy(
                vehicleMakeList = vehicleMakes
            )
        }
    }

    private fun updateSuccessVehicleModelListState(vehicleModels: List<VehicleLicenseCertificateLookUpResponse>) {
        _uiState.update {
            it.copy(
                vehicleModelList = vehicleModels
            )
        }
    }

    private fun updateSuccessVehicleColorListState(vehicleColor: List<VehicleLicenseCertificateLookUpResponse>) {
        _uiState.update {
            it.copy(
                vehicleColorList = vehicleColor
            )
        }
    }

    private fun updateSuccessVehicleModelYearListState(vehicleModelYear: List<VehicleLicenseCertificateModelYearLookupResponse>) {
        _uiState.update {
            it.copy(
                vehicleModelYearList = vehicleModelYear
            )
        }
    }

    /**
     * makeCode chooses which make's models are fetched. Each call refetches and replaces
     * vehicleModelList whole, even if the same make was loaded before.
     */
    fun getVehicleLicenseVehicleLookupModel(licensingAuth: LicensingAuth?, makeCode: String) {
        updateLoadingState(true)
        updateErrorState(null, false, null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseVehicleLookUpModel(licensingAuth, makeCode).collect { result ->
                updateLoadingState(false)
                if (result is NetworkResult.Success) {
                    updateSuccessVehicleModelListState(result.dataModel)
                } else {
                    updateErrorState(result.asErrorEntity(), true) {
                        getVehicleLicenseVehicleLookupModel(licensingAuth, makeCode)
                    }
                }
            }
        }
    }

    /**
     * Model years are fetched with only the auth, not a make or model code, so one year list
     * serves every selection.
     */
    fun getVehicleLicenseVehicleLookupModelYear(licensingAuth: LicensingAuth?) {
        updateLoadingState(true)
        updateErrorState(null, false, null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseVehicleLookUpVehicleYear(licensingAuth).collect { result ->
                updateLoadingState(false)
                if (result is NetworkResult.Success) {
                    updateSuccessVehicleModelYearListState(result.dataModel)
                } else {
                    updateErrorState(result.asErrorEntity(), true) {
                        getVehicleLicenseVehicleLookupModelYear(licensingAuth)
                    }
                }
            }
        }
    }

    /**
     * Colors are fetched with only the auth, and a failure offers a retry with the same auth.
     */
    fun getVehicleLicenseVehicleLookupColor(licensingAuth: LicensingAuth?) {
        updateLoadingState(true)
        updateErrorState(null, false, null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseVehicleLookUpColor(licensingAuth).collect { result ->
                updateLoadingState(false)
                if (result is NetworkResult.Success) {
                    updateSuccessVehicleColorListState(result.dataModel)
                } else {
                    updateErrorState(result.asErrorEntity(), true) {
                        getVehicleLicenseVehicleLookupColor(licensingAuth)
                    }
                }
            }
        }
    }

    /**
     * This is the public submit entry point. It binds the post to viewModelScope, so the UI does
     * not pass a scope.
     */
    fun callGetVehicleLicenseAddUnregisteredVehicleRequest(
        guestLicenseAuth: LicensingAuth?,
        rtaReferenceNo: String,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>,
        certificateCode : String?
    ) {
        updateCustomVehicleLicensePlate(
            viewModelScope,
            guestLicenseAuth,
            rtaReferenceNo,
            successStateHandler,
            certificateCode
        )
    }

    /**
     * Only the sheet flag is reset. errorEntity and onRetry stay in state until the next lookup or
     * submit clears or replaces them.
     */
    fun resetIsShowErrorBottomSheet() {
        _uiState.update {
            it.copy(isShowErrorBottomSheet = false)
        }
    }

    // Choosing a make clears the dependent model, year and color selections
    fun onVehicleMakeSelected(selectedMake: VehicleLicenseCertificateLookUpResponse) {
        _uiState.update {
            it.copy(
                vehicleMakeSelected = selectedMake,
                vehicleModel = null,
                vehicleModelYear = null,
                vehicleColor = null
            )
        }
    }

    /**
     * Changing the model clears the year and color chosen for the old model but keeps the make.
     */
    fun onVehicleModelSelected(selectedModel: VehicleLicenseCertificateLookUpResponse) {
        _uiState.update {
            it.copy(
                vehicleModel = selectedModel,
                vehicleModelYear = null,
                vehicleColor = null
            )
        }
    }

    /**
     * Picking a year clears only the color. Make and model stay as they are.
     */
    fun onVehicleModelYearSelected(selectedModel: VehicleLicenseCertificateModelYearLookupResponse) {
        _uiState.update {
            it.copy(
                vehicleModelYear = selectedModel,
                vehicleColor = null
            )
        }
    }

    /**
     * Color is the last level, so choosing it clears nothing else.
     */
    fun onVehicleColorSelected(selectedColor: VehicleLicenseCertificateLookUpResponse) {
        _uiState.update { it.copy(vehicleColor = selectedColor) }
    }

    /**
     * The chassis text is stored as typed, and the submit request reads it for both of its chassis
     * fields.
     */
    fun onChassisNumberChanged(chassisNumber: String) {
        _uiState.update { it.copy(chassisNumber = chassisNumber) }
    }

    fun onConfirmChassisNumberChanged(confirmChassisNumber: String) {
        _uiState.update { it.copy(confirmChassisNumber = confirmChassisNumber) }
    }

    /**
     * The engine number is stored as typed and copied into the request at submit time.
     */
    fun onEngineNumberChanged(engineNumber: String) {
        _uiState.update { it.copy(engineNumber = engineNumber) }
    }

    /**
     * Search queries are only stored here, and nothing in this class filters a list by them.
     */
    fun updateVehicleMakeSearchQuery(query: String) {
        _uiState.update { it.copy(vehicleMakeSearchQuery = query) }
    }

    fun updateVehicleModelSearchQuery(query: String) {
        _uiState.update { it.copy(vehicleModelSearchQuery = query) }
    }

    fun updateVehicleModelYearSearchQuery(query: String) {
        _uiState.update { it.copy(vehicleModelYearSearchQuery = query) }
    }

    fun updateVehicleColorSearchQuery(query: String) {
        _uiState.update { it.copy(vehicleColorSearchQuery = query) }
    }
}
