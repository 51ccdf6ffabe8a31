/*
 * Maps identity-verification events onto the guest certificate screen state. Each event calls
 * small private updaters that copy one or two fields through MutableStateFlow.update, and the UI
 * observes the read-only uiState. Showing an error, the phone sheet or the OTP sheet also clears
 * loading.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest

import androidx.lifecycle.ViewModel
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VehicleLicenseCertificateVerificationViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(VehicleLicenseCertificateVerificationUiState())
    val uiState = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) =
        _uiState.update { it.copy(isLoading = isLoading) }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) =
        _uiState.update { it.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity) }

    /**
     * Only the visibility flag changes; errorEntity stays until the next LaunchLoader or error
     * event replaces it.
     */
    fun resetIsShowErrorBottomSheet() =
        updateErrorState(uiState.value.errorEntity, false)

    private fun updatePhoneVerificationSheetState(show: Boolean) =
        _uiState.update { it.copy(showPhoneVerificationSheet = show) }

    private fun updateOtpVerificationSheetState(show: Boolean) =
        _uiState.update { it.copy(showOtpVerificationSheet = show) }

    /**
     * Two separate updates, so a collector may briefly see the phone sheet hidden while the OTP
     * sheet is still shown.
     */
    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(false)
        updateOtpVerificationSheetState(false)
    }

    fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {
            // A new request clears any earlier error so a stale one is not shown again.
            VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
                updateErrorState(null, false)
            }
            VLDLEvents.ResetLoader -> updateLoadingState(false)
            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(false)
                // A null error still flags the sheet visible, with a null errorEntity.
                updateErrorState(event.error?.asErrorEntity(), true)
            }
            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(true)
            }
            VLDLEvents.HideOtpNumberSheet -> updatePhoneVerificationSheetState(false)
            // The phone sheet is closed in the same handler, so the two sheets are never both
            // flagged visible by this step.
            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(false)
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }
            VLDLEvents.HideOtpVerificationSheet -> updateOtpVerificationSheetState(false)
            else -> {}
        }
    }
}
