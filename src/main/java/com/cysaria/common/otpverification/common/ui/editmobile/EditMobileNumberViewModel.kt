/*
 * Drives the edit-mobile-number screen: it holds the form state in a StateFlow and sends a
 * change-mobile-number OTP request. A submit launches a coroutine that does nothing if a request
 * is already loading. Otherwise it clears errors, shows loading, builds an OtpRequest for a phone
 * OTP with empty screen data, and collects the results. Each result hides loading and then either
 * calls onProceedNext or shows an error bottom sheet.
 */
package com.cysaria.common.otpverification.common.ui.editmobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.request.OtpRequest
import com.cysaria.common.otpverification.common.request.createOtpRequest
import com.cysaria.common.repository.OtpRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditMobileNumberViewModel @Inject
/**
 * The repository is resolved only when a request is built, not when the view model is constructed.
 */
constructor(private val repository: Lazy<OtpRepository>) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(EditMobileNumberUiState())
    val uiState: StateFlow<EditMobileNumberUiState> = _uiState.asStateFlow()

    // Gives CommonUiStateHandler the same flow that uiState reads, so its loading and error
    // updates reach the screen.
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun callChangeMobileNumberRequest(featureOtp: FeatureOtp, otpApiData: OtpApiData, onProceedNext: () -> Unit) {
        viewModelScope.launch {
            // Ignore repeated requests while one is in progress
            if (uiState.value.commonUiState.isLoading) return@launch
            resetErrorAndShowLoading()
            getOrCreateOtpRequest(OtpFeatureExtra(featureOtp, OtpType.Phone, OtpScreenUiData.EMPTY, otpApiData))
                .createChangeMobileNumberRequest()
                .collect { result ->
                    updateLoadingState(false)
                    if (result.isGeneralSuccess()) {
                        onProceedNext()
                    } else {
                        updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
        }
    }

    private fun getOrCreateOtpRequest(otpFeatureExtra: OtpFeatureExtra): OtpRequest {
        // A request is built on every call, and the view model keeps no reference to it.
        return createOtpRequest("", repository.get(), otpFeatureExtra)
    }
}
