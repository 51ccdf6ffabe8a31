/*
 * Fetches the invoice summary for a driver-experience certificate once and exposes it as a
 * StateFlow of UI state. A fetch turns loading on, clears any earlier error, then collects the
 * repository flow. Each emission turns loading off and either stores the data or raises the error
 * sheet with a retry that repeats the same request. The screen hides the sheet through
 * resetIsShowErrorBottomSheet.
 */
package com.cysaria.vldl.driverExperience.paymentSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driver.driverExperience.DriverExperiencePaymentSummaryRequest
import com.cysaria.vldl.repository.DriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverExperiencePaymentSummaryViewModel @Inject constructor(
    private val driverLicenseRepository: DriverLicenseRepository

) : ViewModel() {

    private val _uiState = MutableStateFlow(DriverExperiencePaymentSummaryUiState())
    val uiState: StateFlow<DriverExperiencePaymentSummaryUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The defaults read the current state, so a caller that omits errorEntity or onRetry keeps the
     * existing values; only the sheet flag must be passed.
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

    fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but keeps the last error and retry action in state.
        updateErrorState( isShowErrorBottomSheet = false)
    }

    private fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse?) {
        _uiState.update {
            it.copy(
                data = data
            )
        }
    }


    fun getDriverExperiencePaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        purposeOfIssuance: DomainValue

    ) {
        // Once data is stored, later calls return at once. After a failure data stays null, so the
        // retry closure can fetch again.
        if (uiState.value.data != null) return

        updateLoadingState(true)
        // Clears any previous error before the new request, so a stale sheet or retry action is
        // not shown during the fetch.
        updateErrorState(
            errorEntity = null,
            onRetry = null,
            isShowErrorBottomSheet = false
        )

        viewModelScope.launch {
            // A purpose with a null key sends an empty string as the request value.
            driverLicenseRepository.getDriverExperienceCertificatePaymentSummaryInfo(
                licensingAuth = licensingAuth,
                requestBody = DriverExperiencePaymentSummaryRequest(purposeOfIssuance.key.orEmpty())
            ).collect {
                // Every emission, whether success or failure, ends the loading state.
                updateLoadingState(false)
                if (it is NetworkResult.Success) {
                    // A success whose dataModel is null leaves data null, so a later call will
                    // fetch again instead of returning early.
                    updateSuccessDataState(it.dataModel)
                } else {
                    // The retry captures the same arguments. Invoking it reruns this method, which
                    // clears the error and shows loading again.
                    updateErrorState(
                        errorEntity = it.asErrorEntity(),
                        onRetry = {
                            getDriverExperiencePaymentSummaryInfo(
                                licensingAuth, purposeOfIssuance
                            )
                        },
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }
}
