/*
 * Drives the driver-declaration step of the declare-black-points flow, with one state flow serving
 * as both the screen's read-only state and the `CommonUiStateHandler`'s mutable state. OTP
 * verification is handled by collecting the OTP screen's result through the `NavController`.
 * Submission sends the selected phase and application reference to the fines repository, shows
 * loading until it finishes, then either hands the returned mobile number to the caller or shows
 * an error bottom sheet.
 */
package com.cysaria.services.fines.blackpoint.declare

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoRequest
import com.cysaria.services.repository.FinesRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeclareWhoDrivingViewModel @Inject constructor(private val finesRepository: Lazy<FinesRepository>):ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<DeclareWhoDrivingUiState> = MutableStateFlow(DeclareWhoDrivingUiState())
    val uiState: StateFlow<DeclareWhoDrivingUiState> = _uiState.asStateFlow()
    /**
     * Returning the same backing flow lets the handler's loading and error helpers update this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    // Marks the mobile number as verified once the OTP screen reports a result.
    fun listenForOtpVerificationResult(navController: NavController) {
        viewModelScope.launch {
            CommonOtpVerificationScreenRoute.collectResultAsStateFlow(
                navController
            ).collect { result ->
                result?.run {
                    // Clears the stored result before flagging success, so that result is handled
                    // once.
                    CommonOtpVerificationScreenRoute.resetTheSuccessResult(navController)
                    // Sets the nested holder's value inside the current state object; no new state
                    // is emitted on `_uiState`.
                    uiState.value.mobileVerificationDoneSuccessfully.value = true
                }
            }
        }
    }

    fun updateDeclareBlackPointsDriverInfoJourney(selectedPhase: String, applicationRefNo: String,onProceedNext: (String)-> Unit)
    {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                finesRepository.get().updateDeclareBlackPointsDriverInfoJourney(
                    SetDeclareDriverInfoRequest(
                        selectedPhase,
                        applicationRefNo
                    )
                )
            // Loading is cleared before branching, so it stops on both success and failure.
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {
                    // A missing mobile number becomes an empty string, so the callback always
                    // receives a non-null value.
                    onProceedNext(result.dataModel.mobileNumber.orEmpty())
                }
                else -> updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

}
