/*
 * Keeps the identity verification screen state in one StateFlow that the screen reads through
 * uiState. handleEventsFromIdentityVerificationFlow maps each incoming event to loader,
 * error-sheet and sheet-visibility changes. The loader and error changes go through
 * CommonUiStateHandler, which writes to the same flow via mutableUiState.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest

import androidx.lifecycle.ViewModel

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.asErrorEntity

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class TransferringDrivingProfileIdentityVerificationViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {

    private val _uiState = MutableStateFlow(TransferringDrivingProfileIdentityVerificationUiState())
    val uiState: StateFlow<TransferringDrivingProfileIdentityVerificationUiState> = _uiState.asStateFlow()
    /**
     * Hands the handler this screen's own flow, so its loading and error updates land in the state
     * the screen observes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * The two updates are separate, so a collector may briefly see the phone sheet hidden while
     * the OTP sheet is still open.
     */
    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(false)
        updateOtpVerificationSheetState(false)
    }

    private fun updatePhoneVerificationSheetState(showPhoneVerificationSheet: Boolean) {
        _uiState.update { it.copy(showPhoneVerificationSheet = showPhoneVerificationSheet) }
    }

    private fun updateOtpVerificationSheetState(showOtpVerificationSheet: Boolean) {
        _uiState.update { it.copy(showOtpVerificationSheet = showOtpVerificationSheet) }
    }

    fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {
            VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
                // A new load clears any earlier error and closes its sheet.
                updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
            }

            VLDLEvents.ResetLoader -> updateLoadingState(false)

            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(false)
                // A null error still opens the sheet, just with a null entity.
                updateErrorState(errorEntity = event.error?.asErrorEntity(), isShowErrorBottomSheet = true)
            }

            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(true)
            }

            VLDLEvents.HideOtpNumberSheet -> updatePhoneVerificationSheetState(false)

            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(false)
                // Closing the phone sheet before opening the OTP sheet means no emitted state has
                // both open at once.
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }
            VLDLEvents.HideOtpVerificationSheet -> updateOtpVerificationSheetState(false)

            else -> {}
        }
    }
}
