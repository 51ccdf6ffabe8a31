/*
 * Holds the state of a screen where the user enters a unified ID and a local mobile number,
 * submits a mobile change, and then continues onboarding. Text edits, loader and error flags all
 * live in one MutableStateFlow, which is exposed read-only as uiState. Submitting builds a
 * request, calls the repository, and on success passes the returned check-user response to a
 * shared helper that picks the next onboarding screen. A second path collects the result from the
 * OTP verification route and sends it to that same helper. The helper is also given handlers that
 * feed its loader and error updates back into this screen's state.
 */
package com.cysaria.vldl.onboarding.changemobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.vldl.dao.onboarding.ChangeMobileRequest
import com.cysaria.vldl.onboarding.common.getProperLicensingAuthModelForLicensingServices
import com.cysaria.vldl.repository.OnBoardingRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeMobileViewModel @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository,
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChangeMobileState())
    val uiState: StateFlow<ChangeMobileState> = _uiState.asStateFlow()

    /**
     * Keeps the running collector so a repeated call cancels the earlier one. Otherwise several
     * collectors could each navigate on the same result.
     */
    private var listenForOtpVerificationResultJob: Job? = null
    fun listenForOtpVerificationResult(
        navController: NavController,
        extra: OnBoardingExtra
    ) {
        listenForOtpVerificationResultJob?.cancel()
        listenForOtpVerificationResultJob = viewModelScope.launch {
            CommonOtpVerificationScreenRoute
                .collectResultAsStateFlow(navController)
                .collect { response ->
                    if(response == null) return@collect
                    // The stored result is reset as soon as it is seen, before its check-user
                    // response is checked for null. So a result without a response is consumed
                    // without navigating.
                    CommonOtpVerificationScreenRoute.resetTheSuccessResult(navController)
                    val updatedCheckUserResponse = response.checkUserResponse ?: return@collect
                    navigateToOnBoardingPhase(
                        navController = navController,
                        onBoardingExtra = extra,
                        updatedCheckUserResponse = updatedCheckUserResponse
                    )
                }
        }
    }

    fun onUnifiedIDChanged(value: String) {
        _uiState.update { state ->
            state.copy(
                unifiedId = value
            )
        }
    }

    fun onMobileNumberChanged(value: String) {
        _uiState.update { state ->
            state.copy(
                mobileNumberWithoutCode = value
            )
        }
    }

    fun updateMobileNumber(
        onBoardingExtra: OnBoardingExtra,
        navController: NavController
    ) {
        // The loader is switched on before the coroutine starts. It is switched off at the first
        // repository emission, whatever that emission's outcome.
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            // Missing values fall back to defaults: no trp history id sends 0, and a null unified
            // ID sends an empty string. The number gets the 971 prefix, so the input 501234567 is
            // sent as 971501234567.
            val changeMobileRequest = ChangeMobileRequest(
                trpHistoryId = onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId ?: 0L,
                unifiedId = uiState.value.unifiedId ?: "",
                newMobile = "971" + (uiState.value.mobileNumberWithoutCode ?: "")
            )
            onBoardingRepository.updateMobileNumber(changeMobileRequest).collect { result ->
                updateLoadingState(isLoading = false)
                // Any result other than Success is turned into an ErrorEntity by asErrorEntity and
                // shown in the error bottom sheet.
                when(result) {
                    is NetworkResult.Success -> {
                        navigateToOnBoardingPhase(
                            updatedCheckUserResponse = result.dataModel,
                            navController = navController,
                            onBoardingExtra = onBoardingExtra
                        )
                    }
                    else -> {
                        updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    private fun navigateToOnBoardingPhase(
        navController: NavController,
        onBoardingExtra: OnBoardingExtra,
        updatedCheckUserResponse: CheckUserResponse
    ) {
        // The extra is copied with the updated check-user response and with a licensing auth model
        // recomputed from that response and the previous model. The helper runs in viewModelScope.
        onBoardingServiceCommonHelper.get().navigateToProperOnBoardingServiceScreen(
            extra = onBoardingExtra.copy(
                licensingAuth = getProperLicensingAuthModelForLicensingServices(
                    updatedCheckUserResponse,
                    onBoardingExtra.licensingAuth
                ),
                checkUserResponse = updatedCheckUserResponse
            ),
            navController = navController,
            serviceType = onBoardingExtra.serviceTypeThatRequireIdentityVerificationCheck,
            coroutineScope = viewModelScope,
            loadingStateHandler = DriverServiceUiStateHandler.LoadingStateHandler {
                updateLoadingState(isLoading = it)
            },
            errorStateHandler = DriverServiceUiStateHandler.ErrorStateHandler {
                updateErrorState(errorEntity = it.errorEntity, isShowErrorBottomSheet = true)
            }
        )
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(showLoader = isLoading)
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity, isShowErrorBottomSheet: Boolean) {
        _uiState.update { state ->
            state.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Only hides the sheet; errorEntity stays in the state until the next error replaces it.
     */
    fun resetBottomSheet() {
        _uiState.update { state ->
            state.copy(isShowErrorBottomSheet = false)
        }
    }

    /**
     * Changes only the isShowUnifiedId flag and leaves the entered values untouched.
     */
    fun visibilityUnifiedBottomSheet(show: Boolean) {
        _uiState.update { state ->
            state.copy(isShowUnifiedId = show)
        }
    }
}
