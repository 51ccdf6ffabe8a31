/*
 * Holds the state of a destination-choosing screen as one immutable UI state object in a private
 * MutableStateFlow, exposed read-only as uiState. Every change replaces that object with a copy.
 * Each of the two network actions, loading the country list and checking eligibility, follows the
 * same path: turn loading on, clear any earlier error, collect the repository flow in
 * viewModelScope, and then either store the returned data or show an error bottom sheet with a
 * retry callback. Setter methods record the user's chosen destination, fright type and vehicle in
 * the same state.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleLicenseCertificateChooseDestinationViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository

) : ViewModel() {

    /**
     * Public code can read this, but only code inside this class can assign it.
     */
    var guestLicensingAuth: LicensingAuth? = null
        private set
    private val _uiState: MutableStateFlow<VehicleLicenseCertificateChooseDestinationUiState> =
        MutableStateFlow(
            VehicleLicenseCertificateChooseDestinationUiState()
        )
    val uiState: StateFlow<VehicleLicenseCertificateChooseDestinationUiState> =
        _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        // update applies the copy atomically, so updates coming from different coroutines do not
        // overwrite each other's fields.
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The default values read the current state. A caller that passes only isShowErrorBottomSheet
     * changes that flag and keeps the existing errorEntity and onRetry.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity ,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }

    /**
     * This hides the sheet but keeps the last error and its retry callback, because it relies on
     * the default arguments.
     */
    fun resetIsShowErrorBottomSheet(){
        updateErrorState(
            isShowErrorBottomSheet = false
        )
    }

    fun updateSelectedDestination(destination: VehicleLicenseCertificateCountryListResponse) {
        _uiState.update {
            it.copy(
                selectedDestination = destination
            )
        }
    }

    fun updateFrightType(fright: String) {
        _uiState.update {
            it.copy(
                selectedFrightType = fright
            )
        }
    }

    fun getVehicleLicenseCountryList(
        licensingAuth: LicensingAuth?
    ) {
        updateLoadingState(isLoading = true)
        // The previous error and retry are cleared before the new request, so a stale bottom sheet
        // cannot reappear while loading.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false, onRetry = null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCountriesList(
                licensingAuth = licensingAuth
            ).collect { result ->
                updateLoadingState(isLoading = false)
                // Loading is switched off on every emission, before the result type is checked.
                when (result) {
                    is NetworkResult.Success -> {
                        updateSuccessCountriesListState(countryList = result.dataModel)
                    }
                    else -> {
                        // Any result other than Success is treated as an error. The retry lambda
                        // captures the same licensingAuth, so a retry repeats the identical
                        // request.
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true,
                            onRetry = { getVehicleLicenseCountryList(licensingAuth) }
                        )
                    }
                }
            }
        }
    }

    /**
     * A null list becomes an empty list, so destinationList is never null after this update.
     */
    private fun updateSuccessCountriesListState(countryList: List<VehicleLicenseCertificateCountryListResponse>?) {
        _uiState.update {
            it.copy(
                destinationList = countryList.orEmpty()
            )
        }
    }
    /**
     * The arguments are passed to the repository unchanged, nulls included. The retry lambda
     * re-sends exactly these three values.
     */
    fun checkEligibility(applicationReference: String?, countryCode: String?, licensingAuth: LicensingAuth?) {
        updateLoadingState(isLoading = true)
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false, onRetry = null)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCertificateCheckEligibility(
                applicationReferenceNo = applicationReference,
                countryCode = countryCode,
                licensingAuth = licensingAuth
            ).collect { result ->
                updateLoadingState(isLoading = false)
                when (result) {
                    is NetworkResult.Success -> {
                        updateCheckEligibilityResponse(response = result.dataModel)
                    }
                    else -> {
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true,
                            onRetry = { checkEligibility(applicationReference,countryCode,licensingAuth) }
                        )
                    }
                }
            }
        }
    }
    /**
     * A null response is stored as it is and replaces any earlier eligibility result.
     */
    private fun updateCheckEligibilityResponse(response: VehicleLicenseCertificateCheckEligibilityResponse?) {
        _uiState.update { it.copy(checkEligibility = response) }
    }

    /**
     * Passing null clears the selected vehicle.
     */
    fun setVehicle(selectVehicleItem: SelectVehicleListItem?) {
        _uiState.update { it.copy(vehicleListItem = selectVehicleItem) }
    }
}
