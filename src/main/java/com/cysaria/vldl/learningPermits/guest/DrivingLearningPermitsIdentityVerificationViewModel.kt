/*
 * Turns identity-verification flow events into screen state, held in one MutableStateFlow and
 * exposed read-only as uiState. handleEventsFromIdentityVerificationFlow maps each VLDLEvents case
 * onto small private updaters. Each updater copies the current state and changes only its own
 * fields, so flags that an event does not touch keep their values. The UI calls
 * resetIsShowErrorBottomSheet and resetOtpSheetState after dismissing sheets.
 */
package com.cysaria.vldl.learningPermits.guest

import androidx.lifecycle.ViewModel
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DrivingLearningPermitsIdentityVerificationViewModel @Inject constructor() : ViewModel() {

	private val _uiState = MutableStateFlow(DrivingLearningPermitsIdentityVerificationUiState())
	val uiState: StateFlow<DrivingLearningPermitsIdentityVerificationUiState> = _uiState.asStateFlow()

	private fun updateLoadingState(isLoading: Boolean) {
		_uiState.update { it.copy(isLoading = isLoading) }
	}

	private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
		_uiState.update {
			it.copy(
				isShowErrorBottomSheet = isShowErrorBottomSheet,
				errorEntity = errorEntity,
			)
		}
	}

	fun resetIsShowErrorBottomSheet() {
		// Only hides the sheet; the last errorEntity stays in state until a LaunchLoader or
		// ShowErrorSheet event replaces it.
		updateErrorState(errorEntity = uiState.value.errorEntity, isShowErrorBottomSheet = false)
	}

	private fun updatePhoneVerificationSheetState(show: Boolean) {
		_uiState.update {
			it.copy(showPhoneVerificationSheet = show)
		}
	}

	private fun updateOtpVerificationSheetState(show: Boolean) {
		_uiState.update {
			it.copy(showOtpVerificationSheet = show)
		}
	}

    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(show = false)
        updateOtpVerificationSheetState(show = false)
    }

	fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
		when (event) {
			VLDLEvents.LaunchLoader -> {
				updateLoadingState(isLoading = true)
				// A new load clears any previous error and closes its sheet.
				updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
			}

			VLDLEvents.ResetLoader -> {
				updateLoadingState(isLoading = false)
			}

			is VLDLEvents.ShowErrorSheet -> {
				updateLoadingState(isLoading = false)
				// A null error gives a null errorEntity, but the sheet is still shown.
				updateErrorState(errorEntity = event.error?.asErrorEntity(), isShowErrorBottomSheet = true)
			}

			VLDLEvents.ShowOtpNumberSheet -> {
				updateLoadingState(isLoading = false)
				updatePhoneVerificationSheetState(show = true)
			}

			VLDLEvents.HideOtpNumberSheet -> {
				updatePhoneVerificationSheetState(show = false)
			}

			VLDLEvents.ShowOtpVerificationSheet -> {
				updateLoadingState(isLoading = false)
				// The phone-number sheet is closed before the OTP sheet opens, so this event
				// leaves only the OTP sheet requested.
				updatePhoneVerificationSheetState(show = false)
				updateOtpVerificationSheetState(show = true)
			}

			VLDLEvents.HideOtpVerificationSheet -> {
				updateOtpVerificationSheetState(show = false)
			}

			else -> Unit
		}
	}
}
