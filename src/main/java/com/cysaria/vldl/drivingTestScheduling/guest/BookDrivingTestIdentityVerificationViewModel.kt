/*
 * Turns events from the identity-verification flow into screen state held in one MutableStateFlow
 * and exposed read-only as uiState. Each handled event calls small private updaters, and each
 * updater copies the current state and changes only its own fields, so several calls in a row
 * build on each other. Events not listed in the when are ignored. resetIsShowErrorBottomSheet and
 * resetOtpSheetState let callers clear sheet flags without sending an event.
 */
package com.cysaria.vldl.drivingTestScheduling.guest

import androidx.lifecycle.ViewModel
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BookDrivingTestIdentityVerificationViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(BookDrivingTestIdentityVerificationUiState())
    val uiState: StateFlow<BookDrivingTestIdentityVerificationUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Keeps the current error entity so it can still be read after the sheet is hidden; only
        // the visibility flag drops to false.
        updateErrorState(uiState.value.errorEntity,false)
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

    fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {

            VLDLEvents.LaunchLoader -> {
                updateLoadingState(isLoading = true)
                // Starting a new load clears any earlier error and hides its sheet.
                updateErrorState(null, false)
            }

            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(isLoading = false)
                // When the event carries a null error, the sheet still shows, with errorEntity set
                // to null.
                updateErrorState(event.error?.asErrorEntity(), true)
            }

            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(isLoading = false)
                updatePhoneVerificationSheetState(true)
            }

            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(isLoading = false)
                // The phone sheet is closed before the OTP sheet opens, so after this event only
                // the OTP sheet is flagged.
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }

            VLDLEvents.HideOtpNumberSheet -> updatePhoneVerificationSheetState(false)

            VLDLEvents.ResetLoader -> updateLoadingState(isLoading = false)

            VLDLEvents.HideOtpVerificationSheet -> updateOtpVerificationSheetState(false)

            else -> Unit
        }
    }

}
