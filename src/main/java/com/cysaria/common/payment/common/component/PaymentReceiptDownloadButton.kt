/*
 * Builds the payment receipt download button by giving DownloadButtonComponent the receipt title
 * from string resources and the caller's click callback, passed on unchanged.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.components.DownloadButtonComponent

@Composable
fun PaymentReceiptDownloadButton(
    onPaymentReceiptButtonClicked: () -> Unit,
) {
    DownloadButtonComponent(
        title = stringResource(R.string.common_payment_receipt_action),
        onPaymentReceiptButtonClicked = onPaymentReceiptButtonClicked
    )
}
