package com.cysaria.common.payment.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R

/**
 * The message a payment result screen shows for its status: the service's own success message for a
 * success, the shared pending and failure messages otherwise.
 */
@Composable
fun getGeneralStatusMessage(status: PaymentResultStatus, getSuccessStatusMessage: @Composable () -> String): String {
    return when (status) {
        PaymentResultStatus.SUCCESS,
        PaymentResultStatus.SUCCESS_GENERIC -> getSuccessStatusMessage()

        PaymentResultStatus.PENDING -> stringResource(id = R.string.payment_pending_description)
        PaymentResultStatus.FAILED -> stringResource(id = R.string.payment_failure_message)
    }
}
