/*
 * Holds the purpose-of-issuance screen state in one state flow, which the UI reads through a
 * read-only view. The fetch call loads purposes from the repository at most once, sets the loading
 * flag, then stores the data or shows an error bottom sheet whose retry repeats the same call.
 * Picking a purpose stores it and sets the info-box flag in the same update. Every change goes
 * through atomic copy updates of the whole state.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.dao.vldl.driverinfo.PurposeOfIssuanceType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.repository.DriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverExperiencePurposeOfIssuanceViewModel @Inject constructor(
    private val repository: DriverLicenseRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<DriverExperiencePurposeOfIssuanceUiState> =
        MutableStateFlow(DriverExperiencePurposeOfIssuanceUiState())
    val uiState: StateFlow<DriverExperiencePurposeOfIssuanceUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    /**
     * The defaults reuse the current error and retry, so a call that passes only the flag, such as
     * the reset below, hides the sheet but keeps the last error and its retry.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update { state ->
            state.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        updateErrorState(isShowErrorBottomSheet = false)
    }

    private fun updateSuccessDataState(data: CertificationPurposesOfIssuance) {
        _uiState.update { state ->
            state.copy(data = data)
        }
    }

    /**
     * The outside-UAE info box flag is derived here together with the selection so the two never disagree.
     */
    fun updateSelectedPurposeOfIssuance(domainValue: DomainValue) {
        // For example, picking an OUTSIDE_UAE value sets the flag to true, and picking any other
        // value clears it again.
        _uiState.update { state ->
            state.copy(
                selectedPurposeOfIssuance = domainValue,
                isShowInfoMessagebox = domainValue.enumType == PurposeOfIssuanceType.OUTSIDE_UAE
            )
        }
    }

    fun getDriverExperienceCertificatePurposeOfIssuance(licensingAuth: LicensingAuth?) {
        // Purposes are loaded only once
        if (uiState.value.data != null) return
        updateLoadingState(isLoading = true)
        // Clearing the error first means a retry starts without a stale error or a visible sheet.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        viewModelScope.launch {
            repository.getDriverExperienceCertificatePurposeOfIssuance(licensingAuth).collect { result ->
                updateLoadingState(isLoading = false)
                if (result is NetworkResult.Success) {
                    updateSuccessDataState(result.dataModel)
                } else {
                    // Any result other than Success counts as an error. Data is still null here,
                    // so the retry closure gets past the load-once guard and refetches with the
                    // same licensingAuth.
                    updateErrorState(
                        isShowErrorBottomSheet = true,
                        errorEntity = result.asErrorEntity(),
                        onRetry = { getDriverExperienceCertificatePurposeOfIssuance(licensingAuth) }
                    )
                }
            }
        }
    }
}
