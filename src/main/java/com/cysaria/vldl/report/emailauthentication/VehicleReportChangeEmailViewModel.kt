/*
 * Drives a screen where the user enters and confirms a new email for a vehicle report, then sends
 * it for the stored application reference. Text-field events fill one UI state flow,
 * isEmailValidAndMatching checks the pair, and requestConfirmEmailApi sends it.
 * updateInitialEmailScreen must set the reference first, or the request is skipped.
 */
package com.cysaria.vldl.report.emailauthentication

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.R as CommonR
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CommonEvent.ComponentChangedEvent
import com.cysaria.common.events.TextFieldType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.isValidEmail
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.repository.VehicleInspectionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleReportChangeEmailViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : ViewModel() {

    /**
     * The single mutable source of UI state; every change goes through update, and the screen only
     * sees the read-only view below.
     */
    private val _uiState = MutableStateFlow(VehicleReportChangeEmailUiState())
    val uiState: StateFlow<VehicleReportChangeEmailUiState> = _uiState.asStateFlow()

    /**
     * Resolved on first use, so the string lookup happens only when a validation error is actually
     * shown.
     */
    private val strErrorEmailsNotMatch: String by lazy {
        context.getString(CommonR.string.common_email_address_not_match)
    }

    private val strErrorEmailAddressNotValid: String by lazy {
        context.getString(CommonR.string.common_enter_valid_email)
    }

    suspend fun updateInitialEmailScreen(applicationRefNumber: String) = coroutineScope {
        _uiState.update {
            it.copy(applicationRefNumber = applicationRefNumber)
        }
    }

    fun isEmailValidAndMatching(): Boolean {
        val filledEmail = uiState.value.filledEmail
        val filledConfirmEmail = uiState.value.filledConfirmEmail
        return when {
            !isValidEmailAddress(filledEmail) || !isValidEmailAddress(filledConfirmEmail) -> {
                setEmailError(strErrorEmailAddressNotValid)
                false
            }

            filledEmail != filledConfirmEmail -> {
                setEmailError(strErrorEmailsNotMatch)
                false
            }

            else -> {
                // On success the validation and error-sheet flags are cleared so a stale error
                // does not stay on screen.
                resetData()
                true
            }
        }
    }

    private fun setEmailError(errorMessage: String) = _uiState.update {
        it.copy(
            isEmailValidationError = true, emailAddressStringError = errorMessage
        )
    }

    private fun isValidEmailAddress(value: String): Boolean {
        // The length check makes an empty string invalid regardless of what isValidEmail returns
        // for it.
        return isValidEmail(value) && value.length > 0
    }

    fun requestConfirmEmailApi() {
        // Returns early while a request is loading, so repeated taps do not queue duplicate calls.
        if (uiState.value.isLoading) return
        // With no reference number nothing is launched and the state does not change.
        uiState.value.applicationRefNumber?.let {
            viewModelScope.launch {
                val request = VehicleReportRequestBody.ChangeOrShareEmailRequest(
                    applicationRefNo = it,
                    email = uiState.value.filledEmail
                )
                // Loading is switched on just before collecting, and switched off again as each
                // result arrives, before that result is handled.
                updateLoadingState(true)
                vehicleInspectionRepository.createVehicleReportChangeOrShareEmailRequest(request)
                    .collect { result ->
                        updateLoadingState(false)
                        when (result) {
                            is NetworkResult.Success -> {
                                _uiState.update {
                                    it.copy(isChangeEmailSuccessfully = true)
                                }
                            }

                            else -> {
                                // Any non-success result stores its error entity and asks the
                                // screen to show the error bottom sheet.
                                updateErrorState(
                                    result.asErrorEntity(),
                                    isShowErrorBottomSheet = true
                                )
                            }
                        }
                    }
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Keeps the current error entity and only hides the sheet.
        updateErrorState(uiState.value.errorEntity, isShowErrorBottomSheet = false)
    }

    fun resetData() {
        resetIsShowErrorBottomSheet()
        // Clears both flags, so a later validation or request starts from a clean state.
        _uiState.update { it.copy(isShowErrorBottomSheet = false, isEmailValidationError = false) }
    }

    fun handleEvents(event: CommonEvent) {
         // Only component-change events are handled; any other event is ignored.
         if(event is ComponentChangedEvent) {
             handleChangeEvent(event.key,event.value)
         }
    }

    private fun handleChangeEvent(key: String?, value: String) {
        // Keys are matched against the text-field enum names; a null or unknown key changes
        // nothing.
        when (key) {
            TextFieldType.Email.name -> {
                val isValid = isValidEmailAddress(value)
                // The error flag reflects only the field just edited, so typing a valid confirm
                // email clears an error raised by an invalid first email.
                _uiState.update {
                    it.copy(
                        filledEmail = value,
                        isEmailValidationError = !isValid
                    )
                }
            }

            TextFieldType.ConfirmEmail.name -> {
                val isValid = isValidEmailAddress(value)
                _uiState.update {
                    it.copy(
                        filledConfirmEmail = value,
                        isEmailValidationError = !isValid
                    )
                }
            }
        }
    }
}
