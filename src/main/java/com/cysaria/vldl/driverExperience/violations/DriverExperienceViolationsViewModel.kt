/*
 * Fetches driver violations info through the repository and exposes it as a read-only StateFlow of
 * a UI state. A call to getDriverExperienceViolationsInfo returns at once if data is already
 * stored. Otherwise it turns on loading, clears the error fields, and collects the repository flow
 * in viewModelScope. Each emission turns loading off and either stores the data or records an
 * error with a retry lambda that repeats the same call. resetIsShowErrorBottomSheet hides the
 * sheet but keeps the stored error and retry.
 */
package com.cysaria.vldl.driverExperience.violations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.repository.DriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DriverExperienceViolationsViewModel @Inject constructor(
    private val repository: DriverLicenseRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(DriverExperienceViolationsUiState())
    val uiState = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The defaults read the state as it is when the call is made, so a caller can change only the
     * sheet flag and keep the current error and retry action.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = _uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = _uiState.value.onRetry
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }
    fun resetIsShowErrorBottomSheet() = updateErrorState(isShowErrorBottomSheet = false)


    private  fun updateSuccessDataState(data: ViolationsInfo) {
        _uiState.update { it.copy(data = data) }
    }

    fun getDriverExperienceViolationsInfo(licensingAuth: LicensingAuth?){
        // Once data has been stored, later calls, including retries, do nothing, so the request is
        // only made while data is null.
        if(_uiState.value.data != null){
            return
        }
        updateLoadingState(isLoading = true)
        // Clears any earlier error and retry before the new request, so a stale sheet does not
        // stay visible while loading.
        updateErrorState(
            isShowErrorBottomSheet = false,
            errorEntity = null,
            onRetry = null
        )
        viewModelScope.launch {
            repository.getDriverExperienceCertificateViolationsInfo(licensingAuth).collect{
                updateLoadingState(isLoading = false)
                when(it){
                    is NetworkResult.Success -> {updateSuccessDataState(it.dataModel)}
                    else -> {
                        // Every result other than Success is treated as an error, and the retry
                        // lambda reuses the same licensingAuth.
                        updateErrorState(isShowErrorBottomSheet = true, errorEntity = it.asErrorEntity() , onRetry =  {getDriverExperienceViolationsInfo(licensingAuth)})
                    }
                }
            }
        }
    }
}
