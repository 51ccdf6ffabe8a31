/*
 * Holds the state of a vehicle license certificate driver details form and loads the emirate and
 * nationality lists the form offers for selection. The screen reads one state object through
 * uiState and sends each field edit through an on...Changed or on...Selected method, each of which
 * copies the state with one field replaced. The two list loaders share the loading flag and the
 * error fields. Each loader clears the error, sets loading, and on every emission from the
 * repository flow either stores its list or records the error with a retry action that calls the
 * same loader again.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleLicenseCertificateDriverDetailsViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Only this class writes the state, and every change goes through update, which reapplies its
     * copy if another write lands first, so one edit does not overwrite another.
     */
    private val _uiState = MutableStateFlow<VehicleLicenseCertificateDriverDetailsUiState>(
        VehicleLicenseCertificateDriverDetailsUiState()
    )

    /**
     * Read-only view of the same flow for the screen.
     */
    val uiState: StateFlow<VehicleLicenseCertificateDriverDetailsUiState> = _uiState

    fun getVehicleLicenseEmiratesList(licensingAuth: LicensingAuth?) {
        updateLoadingState(true)
        // Passing nulls drops both the previous error and its retry action, so an earlier
        // failure's retry is not left in state while the new request runs.
        updateErrorState(null, false, null)

        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCertificateEmiratesListResponse(licensingAuth)
                .collect { result ->

                    updateLoadingState(false)

                    if (result is NetworkResult.Success) {
                        updateSuccessEmiratesListState(result?.dataModel)
                    } else {
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        ) {
                            // The retry repeats the whole request with the same licensingAuth,
                            // which first resets loading and error state again.
                            getVehicleLicenseEmiratesList(licensingAuth)
                        }
                    }
                }
        }
    }

    fun getVehicleLicenseNationalityList(licensingAuth: LicensingAuth?) {
        updateLoadingState(true)
        // Same reset as the emirates loader: error, sheet flag and retry are all cleared before
        // the request starts.
        updateErrorState(null, false, null)

        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCountriesList(licensingAuth)
                .collect { result ->

                    updateLoadingState(false)

                    if (result is NetworkResult.Success) {
                        updateSuccessCountriesListState(result?.dataModel)
                    } else {
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        ) {
                            getVehicleLicenseNationalityList(licensingAuth)
                        }
                    }
                }
        }
    }

    /**
     * Hides the sheet only. errorEntity and onRetry stay in state until the next load clears them.
     */
    fun resetIsShowErrorBottomSheet() {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = false
            )
        }
    }

    /**
     * Each handler from here to onNationalitySelected replaces one form field and leaves the
     * others, the lists and the error state unchanged.
     */
    fun onDriverNameArChanged(nameAr: String) {
        _uiState.update {
            it.copy(
                driverNameInArabic = nameAr
            )
        }
    }

    fun onDriverNameEnChanged(nameEn: String) {
        _uiState.update {
            it.copy(
                driverNameInEnglish = nameEn
            )
        }
    }

    fun onEmiratesSelected(emirateSelected: VehicleLicenseCertificateCountryListResponse) {
        _uiState.update {
            it.copy(
                emiratesSelected = emirateSelected
            )
        }
    }

    fun onLicenseNumberChanged(licenseNumber: String) {
        _uiState.update {
            it.copy(
                driverLicenseNumber = licenseNumber
            )
        }
    }

    fun onDriverOptionChanged(deliveryOption: VehicleLicenseCertificateDriverType) {
        _uiState.update {
            it.copy(
                vehicleSelectedDriveOption = deliveryOption
            )
        }
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        _uiState.update {
            it.copy(
                phoneNumber = phoneNumber
            )
        }
    }

    fun onNationalitySelected(nationality: VehicleLicenseCertificateCountryListResponse) {
        _uiState.update {
            it.copy(
                nationalitySelected = nationality
            )
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The defaults are read from the current state when the call is made, so a caller that passes
     * only isShowErrorBottomSheet keeps the existing error and retry. Both loaders pass all three
     * values, either to clear them or to set them.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry
            )
        }
    }

    /**
     * orEmpty turns a null body into an empty list, so a successful response without data shows an
     * empty nationality list.
     */
    private fun updateSuccessCountriesListState(dataModel: List<VehicleLicenseCertificateCountryListResponse>?) {
        _uiState.update {
            it.copy(
                nationalityList = dataModel.orEmpty()
            )
        }
    }

    /**
     * Works like the nationality case but fills emirateList, again with an empty list for a null
     * body.
     */
    private fun updateSuccessEmiratesListState(dataModel: List<VehicleLicenseCertificateCountryListResponse>?) {
        _uiState.update {
            it.copy(
                emirateList = dataModel.orEmpty()
            )
        }
    }
}
