/*
 * Sends the chosen payment option and application reference to the repository, and moves the
 * screen forward when the request succeeds. State lives in _uiState, which is exposed read-only as
 * uiState and to the shared handler through mutableUiState, so the handler's loading and error
 * helpers write into the same flow the UI observes. Each getInitiateDiTrainingFees call marks
 * loading and launches in viewModelScope. Once the response arrives it clears loading, then either
 * invokes the caller's callback or records the error.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDrivingInitiateDiTrainingFeesRequest
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HowToPayStepViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState: MutableStateFlow<HowToPayStepUiState> = MutableStateFlow(HowToPayStepUiState())
    val uiState: StateFlow<HowToPayStepUiState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    /**
     * onProceedNext runs on viewModelScope's main dispatcher, and only after a Success response.
     */
    fun getInitiateDiTrainingFees(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        paymentOption: NewDriverLicensePaymentOptions,
        onProceedNext: () -> Unit
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // A null licensingAuth becomes LicensingAuth(null, null), so the repository always
            // receives an object; the option's paidAmountOptionId is sent with appReferenceNo.
            val response = repository.get().getInitiateDiTrainingFees(
                licensingAuth ?: LicensingAuth(null, null), NewDrivingInitiateDiTrainingFeesRequest(appReferenceNo, paymentOption.paidAmountOptionId)
            )
            // Loading is cleared before branching, so both the success and error paths leave it
            // off.
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    // Only PAY_AT_DRIVING_SCHOOL continues to onProceedNext; any other option
                    // stops here without moving on.
                    when (paymentOption) {
                        NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL -> {
                            onProceedNext()
                        }
                    }
                }

                else -> {
                    // Every non-Success result becomes an error entity and is shown with the full
                    // error layout.
                    updateErrorState(response.asErrorEntity(),
                    isShowErrorLayout = true)
                }
            }
        }
    }
}
