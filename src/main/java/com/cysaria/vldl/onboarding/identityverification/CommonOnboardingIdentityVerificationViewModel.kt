package com.cysaria.vldl.onboarding.identityverification

import androidx.lifecycle.ViewModel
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
class CommonOnboardingIdentityVerificationViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {
    private val _uiState = MutableStateFlow(CommonOnboardingIdentityVerificationUiState())
    val uiState: StateFlow<CommonOnboardingIdentityVerificationUiState> = _uiState.asStateFlow()

    /**
     * Hands the shared handler the same flow, so its loading and error updates reach uiState
     * subscribers.
     */
    override val mutableUiState = _uiState

    /**
     * Hides both sheets together, so neither can reappear when the screen comes back.
     */
    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(false)
        updateOtpVerificationSheetState(false)
    }

    /**
     * Updates whether the phone (otp number) verification bottom sheet is shown
     *
     * @param show True to show the otp number bottom sheet, false otherwise
     */
    private fun updatePhoneVerificationSheetState(show: Boolean) = _uiState.update {
        it.copy(showPhoneVerificationSheet = show)
    }

    /**
     * Updates the otp verification bottom sheet to show
     *
     * @param show True to show otp verification bottom sheet, false otherwise
     */
    private fun updateOtpVerificationSheetState(show: Boolean) = _uiState.update {
        it.copy(showOtpVerificationSheet = show)
    }

    /**
     * Handles events related to identity verification flow
     *
     * @param event [VLDLEvents] objects related to shared flow events between onboarding and identity verification
     */
    internal fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {
            // Starting a load clears any earlier non-sheet error, so a stale error is not shown
            // beside the loader.
            VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
                updateErrorState(null, isShowErrorBottomSheet = false)
            }

            VLDLEvents.ResetLoader -> updateLoadingState(false)
            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(false)
                updateErrorState(
                    errorEntity = event.error?.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }

            // The loader is dropped first so it does not stay up over the phone number sheet.
            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(true)
            }

            VLDLEvents.HideOtpNumberSheet -> {
                updatePhoneVerificationSheetState(false)
            }

            // Moving to the OTP step closes the phone sheet first, so only one sheet is up at a
            // time.
            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }

            VLDLEvents.HideOtpVerificationSheet -> {
                updateOtpVerificationSheetState(false)
            }
            else -> Unit
        }
    }
}
