/*
 * Defines composable column content for a payment result screen. One block shows a
 * download-certificate button. A second places that button inside the shared payment details
 * section, using a fixed amount and payment method. The other three blocks draw nothing.
 */
package com.cysaria.common.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout

/**
 * Reads the button label from string resources during composition; the click handler passed to the
 * button is empty, so tapping does nothing.
 */
internal val lambda1: @Composable ColumnScope.() -> Unit = {
    val downloadText = stringResource(
        id = R.string.action_download_certificate,
    )
    val onDownloadClick = {
    }
    DownloadButtonComponent(downloadText, onPaymentReceiptButtonClicked = onDownloadClick)
}

/**
 * Hands lambda1 in as otherContent so the download button shows inside the details section; the
 * amount 110.4 and DUBAI_PAY are fixed, and the section's receipt callback is empty.
 */
internal val lambda2: @Composable ColumnScope.() -> Unit = {
    val totalPaymentAmount = 110.4
    val paymentMethod = PaymentMethod.DUBAI_PAY
    val itemViewComposable = lambda1
    CommonPaymentDetailsSectionLayout(
        totalAmount = totalPaymentAmount,
        paymentMethod = paymentMethod,
        onPaymentReceiptDownloadButtonClicked = {},
        otherContent = itemViewComposable,
    )
}

/**
 * Empty content, the same as lambda4 and lambda5.
 */
internal val lambda3: @Composable ColumnScope.() -> Unit = {
}

internal val lambda4: @Composable ColumnScope.() -> Unit = {
}

internal val lambda5: @Composable ColumnScope.() -> Unit = {
}
