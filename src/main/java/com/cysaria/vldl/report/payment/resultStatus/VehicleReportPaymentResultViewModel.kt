/*
 * Holds the state of a payment result screen and runs two network actions on it: sharing a vehicle
 * report to another email address, and downloading the payment receipt as a PDF. All state lives
 * in one MutableStateFlow that is exposed read-only. Each action first checks its preconditions
 * against the current state, then sets loading and clears any error before launching. When a
 * result arrives, it clears loading and either flags success or stores the error with the bottom
 * sheet shown. The repositories are injected lazily and are only resolved inside these actions.
 */
package com.cysaria.vldl.report.payment.resultStatus

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleInspectionRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleReportPaymentResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: dagger.Lazy<PaymentRepository>,
    private val vehicleInspectionRepository: dagger.Lazy<VehicleInspectionRepository>,

    ) : ViewModel() {
    private val _uiState = MutableStateFlow(VehicleReportPaymentResultUiState())
    val uiState: StateFlow<VehicleReportPaymentResultUiState> = _uiState.asStateFlow()

    /**
     * Replaces the whole state, so any loading, error or email values in the current state are
     * discarded.
     */
    fun updateVehicleReportPaymentResultUiState(uiState: VehicleReportPaymentResultUiState) =
        _uiState.update { uiState }

    private fun updateLoadingState(isLoading: Boolean) =
        _uiState.update { it.copy(isLoading = isLoading) }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) =
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }

    /**
     * Keeps the last error entity and only hides the sheet.
     */
    fun resetIsShowErrorBottomSheet() = updateErrorState(uiState.value.errorEntity, false)

    fun updateUserEmailState(newEmail: String) = _uiState.update {
        // Without submission data the update returns the state unchanged, so the new email is
        // silently dropped.
        val initialSubmissionData = it.data ?: return@update it
        it.copy(
            data = initialSubmissionData.copy(
                payload = initialSubmissionData.payload.copy(userEmail = newEmail)
            )
        )
    }

    fun updateShareEmailState(newEmail: String) {
        val cleanedEmail = newEmail.trim()
        _uiState.update {
            it.copy(
                userShareEmail = cleanedEmail,
                isValidUserShareEmail = cleanedEmail.isValidEmail()
            )
        }
    }

    fun updateShowSuccessAlertSnackbarForShareEmail(showSnackbar: Boolean) =
        _uiState.update {
            it.copy(
                isShowSuccessAlertSnackbarForShareEmail = showSnackbar
            )
        }

    fun updateShareEmailForOwner() {
        // The loading flag is shared with the receipt download, so neither action can start while
        // the other is running.
        if (!uiState.value.isValidUserShareEmail || uiState.value.isLoading) return
        val userShareEmail = uiState.value.userShareEmail ?: return
        val paymentInfoPayload = uiState.value.getPaymentInfoPayload() ?: return
        val applicationRefNo = paymentInfoPayload.applicationRefNo ?: return
        // Loading is set before the coroutine launches, so a quick second call already sees it and
        // returns at the guard.
        updateLoadingState(true)
        updateErrorState(null, false)

        viewModelScope.launch {
            val requestBody = VehicleReportRequestBody.ChangeOrShareEmailRequest(
                applicationRefNo = applicationRefNo,
                email = userShareEmail,
                mailOwnerType = VehicleReportRequestBody.ChangeOrShareEmailRequest.MAIL_OWNER_TYPE_FOR_SHARE
            )
            vehicleInspectionRepository.get().createVehicleReportChangeOrShareEmailRequest(
                requestBody
            ).collect { result ->
                updateLoadingState(false)
                when (result) {
                    is NetworkResult.Success -> updateShowSuccessAlertSnackbarForShareEmail(true)
                    else -> updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    fun downloadPaymentReceiptPdfFile() {
        if (uiState.value.isLoading) return
        val paymentInfoPayload = uiState.value.getPaymentInfoPayload() ?: return
        val rtaPaymentReference = paymentInfoPayload.rtaPaymentReference ?: return
        updateLoadingState(true)
        updateErrorState(null, false)
        viewModelScope.launch {
            // The PDF is saved inside map, so a failed save turns a network success into an error
            // before collect sees it.
            paymentRepository.get().getReceiptRenewVL(rtaPaymentRef = rtaPaymentReference)
                .map { result -> validateResultAndDownloadPdfFile(result) }
                .collect { result ->
                    updateLoadingState(false)
                    when (result) {
                        is NetworkResult.Success -> {}
                        else -> updateErrorState(result.asErrorEntity(), true)
                    }
                }
        }
    }

    private suspend fun validateResultAndDownloadPdfFile(
        result: NetworkResult<ReceiptResponse>,
    ): NetworkResult<ReceiptResponse> {
        // Network failures pass through unchanged and keep their own error.
        if (result !is NetworkResult.Success) return result
        // A success with null data or a null receipt is reported as an unknown error.
        val receiptText = result.data?.receipt ?: return unKnownError()
        val isDownloadFileSuccessful = shareAndSavePdf(receiptText, context)
        // A false return from shareAndSavePdf becomes an unknown error, so the user sees the error
        // sheet instead of nothing.
        if (!isDownloadFileSuccessful) return unKnownError()
        return result
    }


}
