/*
 * Renders the fines payment result as a full-size box holding the generic payment status screen,
 * with an error bottom sheet and a happiness-meter sheet drawn alongside it. The caller supplies
 * the status, reference number, UI state and callbacks. The status chooses the message text and
 * whether the caller's success content appears. The loading flag and error fields come from
 * uiState.commonUiState.
 */
package com.cysaria.services.fines.payment.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
internal fun FinesPaymentResultCommonScreen(
    uiState: FinesPaymentResultUiState,
    paymentResultStatus: PaymentResultStatus,
    referenceNumber: String?,
    showCurrentDateTime: Boolean,
    onResetIsShowErrorBottomSheet: () -> Unit,
    getSuccessStatusMessage: @Composable () -> String,
    successStatusContent: @Composable ColumnScope.() -> Unit,
    onDoneClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The message is worked out on every composition, but the status screen keeps only the
        // value from its first composition, as the remembered state below shows.
        ManagerPaymentResultStatusScreen(
            paymentStatus = paymentResultStatus,
            paymentStatusMessage = getStatusMessage(paymentResultStatus, getSuccessStatusMessage),
            referenceNumber = referenceNumber,
            showCurrentDateTime = showCurrentDateTime,
            isLoading = uiState.commonUiState.isLoading,
            onPositiveButtonClicked = onDoneClicked,
            otherContent = {
                if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                    successStatusContent()
                }
            }
        )
    }
    // Placed outside the Box, so the sheet is emitted as its sibling. Its visibility and message
    // follow commonUiState, and dismissing it calls the caller's reset callback.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    )

    // Receives the same status as the result screen, under the fines service identifier.
    HappinessMeterHelper.HandleHappinessMeterSheet(
        service = HappinessService.VIEW_FINES_AND_PAY,
        paymentResultStatus = paymentResultStatus
    )
}

@Composable
private fun ManagerPaymentResultStatusScreen(
    paymentStatus: PaymentResultStatus,
    paymentStatusMessage: String,
    referenceNumber: String?,
    showCurrentDateTime: Boolean,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so the status, message, reference and date flag are captured on first
    // composition and later changes to those arguments do not reach this object.
    val uiData = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = paymentStatus,
            statusMessage = paymentStatusMessage,
            rtaPaymentReference = referenceNumber,
            showCurrentDateTime = showCurrentDateTime
        )
    }

    // isLoading is the only value pushed into the remembered state after it is created, keyed on
    // its current value.
    LaunchedEffectOneTime(key1 = isLoading) {
        uiData.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = uiData,
        onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = otherContent
    )
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // A null errorEntity passes a null message to the sheet.
    GeneralErrorBottomSheet(
        isOpen = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        dismissSheet = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun getStatusMessage(
    status: PaymentResultStatus,
    getSuccessStatusMessage: @Composable () -> String,
): String {
    // As an expression, this when must cover every status, so a new status value needs a branch
    // here; for example, PENDING yields the pending description string.
    return when (status) {
        PaymentResultStatus.SUCCESS, PaymentResultStatus.SUCCESS_GENERIC -> getSuccessStatusMessage()
        PaymentResultStatus.PENDING -> stringResource(id = R.string.payment_pending_description)
        PaymentResultStatus.FAILED -> stringResource(id = R.string.payment_failure_message)
    }
}
