/*
 * Lays out a payment details strip as a full-width grey row. Its left column stacks a fee-paid
 * label, a receipt download button and any caller-supplied content. Its right column, aligned to
 * the end, shows the total amount and the payment method. Two private functions call it with
 * sample values.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE

@Composable
fun CommonPaymentDetailsSectionLayout(
    totalAmount: Double,
    paymentMethod: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    bottomCornerSize: Dp = 6.dp,
    otherContent: @Composable ColumnScope.()->Unit = {},
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = bottomCornerSize, bottomStart = bottomCornerSize))
            .background(color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            FeePaidTextView()

            PaymentReceiptDownloadButton(
                onPaymentReceiptDownloadButtonClicked
            )

            // Runs in the left column's ColumnScope after the button, spaced 16.dp like the other
            // children; the default empty lambda adds nothing.
            otherContent()
        }

        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            PayAmountTextView(
                amount = totalAmount,
                style = RtaOneTheme.typography.caption1Bold
            )

            ByPaymentMethodTextView(paymentMethod)
        }
    }
}


@Composable
private fun CommonPaymentDetailsSectionLayout_Preview(){

        CommonPaymentDetailsSectionLayout(
            totalAmount = 110.40,
            paymentMethod = PaymentMethod.DUBAI_PAY,
            onPaymentReceiptDownloadButtonClicked = {  },
        )

}

/**
 * Passes an empty otherContent, which renders the same as leaving the default.
 */
@Composable
private fun CommonPaymentDetailsSectionLayout_Preview222(){

    CommonPaymentDetailsSectionLayout(
        totalAmount = 110.00,
        paymentMethod = PaymentMethod.DUBAI_PAY,
        onPaymentReceiptDownloadButtonClicked = {  },
        otherContent = {
        }
    )

}
