/*
 * Holds the guest identity-verification screen state and changes it in response to VLDLEvents from
 * the verification flow. Each event maps to private helpers that copy one or two fields into the
 * single MutableStateFlow, and the screen reads the read-only uiState. The screen calls the public
 * reset functions to dismiss sheets.
 */
package com.cysaria.vldl.driverExperience.guest

import androidx.lifecycle.ViewModel

import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class DriverExperienceIdentityVerificationViewModel @Inject constructor() :
    ViewModel() {
    /**
     * Starts from the defaults: three tabs, nothing loading and no sheets shown.
     */
    private val _uiState = MutableStateFlow(DriverExperienceIdentityVerificationUiState())
    val uiState: StateFlow<DriverExperienceIdentityVerificationUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Sets the sheet flag and its error in one atomic update, so collectors never see one field
     * changed without the other.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Hides the sheet but keeps the last errorEntity; only LaunchLoader clears it.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(false)
        updateOtpVerificationSheetState(false)
    }

    private fun updatePhoneVerificationSheetState(show: Boolean) {
        _uiState.update { it.copy(showPhoneVerificationSheet = show) }
    }

    private fun updateOtpVerificationSheetState(show: Boolean) {
        _uiState.update { it.copy(showOtpVerificationSheet = show) }
    }

    /**
     * Each helper call is a separate update, so a collector may observe intermediate states, for
     * example loading false before the error sheet appears. Events not listed here leave the state
     * unchanged.
     */
    fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {
            // A new load clears any earlier error and hides its sheet.
            VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
                updateErrorState(null, isShowErrorBottomSheet = false)
            }

            VLDLEvents.ResetLoader -> updateLoadingState(false)
            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(false)
                updateErrorState(
                    event.error?.asErrorEntity(),
                    isShowErrorBottomSheet = true
                )
            }

            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(true)
            }

            VLDLEvents.HideOtpNumberSheet -> {
                updatePhoneVerificationSheetState(false)
            }

            // Closes the phone sheet as the OTP sheet opens; ShowOtpNumberSheet does not close the
            // OTP sheet in the same way.
            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }
            VLDLEvents.HideOtpVerificationSheet -> {
                updateOtpVerificationSheetState(false)
            }

            else -> {}
        }
    }
}
