/*
 * Shows the outcome of a payment inside a Box, using the shared generic payment result screen,
 * with an error bottom sheet and a happiness meter sheet drawn after it. The public composable
 * picks the status text from the result, passes it with the reference and loading flag to a
 * wrapper that holds them in remembered UI state, and adds caller-supplied content only on
 * success. The error sheet is driven by the common UI state, and dismissing it calls the caller's
 * reset callback, so the caller owns clearing that flag.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result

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
fun TransferringDrivingProfilePaymentResultCommonScreen(
    uiState: TransferringDrivingProfilePaymentResultUiState,
    paymentResultStatus: PaymentResultStatus,
    referenceNumber: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    getSuccessStatusMessage: @Composable () -> String,
    successStatusContent: @Composable ColumnScope.() -> Unit,
    onDoneClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Composable, so for success results the caller's message lambda is invoked here during
        // composition and may read resources.
        val statusMsg = getStatusMessage(
            paymentResultStatus, getSuccessStatusMessage
        )
        ManagerPaymentResultStatusScreen(
            status = paymentResultStatus,
            paymentStatusMessage = statusMsg,
            referenceNumber = referenceNumber,
            isLoading = uiState.commonUiState.isLoading,
            onPositiveButtonClicked = onDoneClicked,
            otherContent = {
                if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                    // Only plain SUCCESS gets the extra content; SUCCESS_GENERIC shares the
                    // success message but shows nothing extra.
                    successStatusContent()
                }
            }
        )
    }

    // show error bottom sheet when call api failed.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    )

    // Display happiness meter
    HappinessMeterHelper.HandleHappinessMeterSheet(
        service = HappinessService.TRANSFERRING_DRIVING_PROFILE,
        paymentResultStatus = paymentResultStatus
    )
}

@Composable
private fun getStatusMessage(status: PaymentResultStatus, getSuccessStatusMessage: @Composable () -> String): String {
    // The when is an expression with no else branch, so adding a new status value will not compile
    // until it is handled here.
    return when (status) {
        PaymentResultStatus.SUCCESS,
        PaymentResultStatus.SUCCESS_GENERIC -> getSuccessStatusMessage()

        PaymentResultStatus.PENDING -> stringResource(id = R.string.payment_pending_description)
        PaymentResultStatus.FAILED -> stringResource(id = R.string.payment_failure_message)
    }
}

@Composable
private fun ManagerPaymentResultStatusScreen(
    status: PaymentResultStatus,
    paymentStatusMessage: String,
    referenceNumber: String?,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so status, message and reference are captured on first composition
    // only; later changes to these parameters do not reach the generic screen unless this
    // composable leaves and re-enters composition.
    val uiState = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = paymentStatusMessage,
            rtaPaymentReference = referenceNumber
        )
    }

    // Keyed on isLoading, so loading changes are copied into the mutable state of the remembered
    // object, unlike the fields captured at creation.
    LaunchedEffectOneTime(isLoading) {
        uiState.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = uiState,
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
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onDismissClick = onResetIsShowErrorBottomSheet
    )
}
