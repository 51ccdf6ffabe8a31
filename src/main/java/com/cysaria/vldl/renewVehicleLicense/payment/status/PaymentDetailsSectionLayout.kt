/*
 * Renders the bottom card of the vehicle license renewal payment status, driven by the totalAmount
 * and paymentMethod of the given RenewVehicleExtra. The receipt button always appears, and its
 * click is passed straight to the caller's callback. The fee label and the amount column appear
 * only for a non-null, non-zero total.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.toFormattedString

// The payment details section: the fee, the receipt download button, and the paid amount
// with its payment method.
@Composable
internal fun PaymentDetailsSectionLayout(
    extra: RenewVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
) {
    // Clip comes before background so the grey fill follows the shape, whose top corners stay
    // square. Padding comes after, so the grey also fills the 16dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topEnd = 0.dp,
                    topStart = 0.dp,
                    bottomEnd = 6.dp,
                    bottomStart = 6.dp,
                )
            )
            .background(color = color_EDEEEE)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // This is the same test as the right column, so a total of 0.0 or null leaves only the
            // receipt button.
            if (extra.totalAmount != null && extra.totalAmount != 0.00) {
                FeePaidTextView()
            }
            // This button is shown whatever the amount is.
            PaymentReceiptDownloadButton(
                onPaymentReceiptButtonClicked = onPaymentReceiptDownloadButtonClicked,
            )
        }
        // SpaceBetween pushes this column to the far end of the row, opposite the button column.
        if (extra.totalAmount != null && extra.totalAmount != 0.00) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                PayAmountTextView(
                    style = RtaOneTheme.typography.caption1Bold,
                    amount = extra.totalAmount,
                )
                // When paymentMethod is null, the column holds only the amount.
                extra.paymentMethod?.let {
                    ByPaymentMethodTextView(it)
                }
            }
        }
    }
}
