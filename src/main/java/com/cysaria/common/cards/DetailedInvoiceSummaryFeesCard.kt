/*
 * Draws a titled card with one row per payment item that has an amount due, plus an optional bold
 * total row. The resource-id overload resolves the title and calls the string overload, which
 * copies the list into an immutable list and passes it to the private composable that draws the
 * card. The total is summed from the same amounts that produce the rows, so it matches what is
 * shown.
 */
package com.cysaria.common.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RowTextItemWeighted
import com.cysaria.common.components.buttons.RtaOnePreviews
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.cysaria.common.dao.vldl.getPaymentItemDetailsResponseListTestData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.toFormattedCurrencyString
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun DetailedInvoiceSummaryFeesCard(
    title: Int,
    paymentItemDetails: List<PaymentItemDetailsResponse>,
    showTotalAmount: Boolean = false,
) {
    DetailedInvoiceSummaryFeesCard(
        title = stringResource(title),
        paymentItemDetails = paymentItemDetails,
        showTotalAmount = showTotalAmount
    )
}

@Composable
fun DetailedInvoiceSummaryFeesCard(
    title: String,
    paymentItemDetails: List<PaymentItemDetailsResponse>,
    showTotalAmount: Boolean = false,
) {
    // An ImmutableList parameter can be treated as stable by Compose, so recomposition may be
    // skipped when the list is unchanged.
    DetailedInvoiceSummaryFeesCardInternal(
        title,
        paymentItemDetails.toImmutableList(),
        showTotalAmount
    )
}

@Composable
private fun DetailedInvoiceSummaryFeesCardInternal(
    title: String,
    paymentItemDetails: ImmutableList<PaymentItemDetailsResponse>,
    showTotalAmount: Boolean,
) {
    // An empty list draws nothing, not even the title, but a list whose items all lack amountDue
    // still draws the title and, if requested, a zero total.
    if (paymentItemDetails.isEmpty()) {
        return
    }
    RtaCardWithTitle(title = title) {
        // Recomputed on every recomposition of the card content, so for example amounts 100.0,
        // null and 50.5 give two rows and a total of 150.5.
        var totalAmount = 0.0
        // Items without an amount due are neither shown nor added to the total
        paymentItemDetails.forEach { item ->
            item.amountDue?.let {
                totalAmount += it
                FeeSingleItemRow(item = item)
            }
        }
        if (showTotalAmount) {
            RowTextItem(
                title = stringResource(id = R.string.common_total),
                value = totalAmount.toFormattedCurrencyString(),
                titleStyle = RtaOneTheme.typography.subheadBold,
                valueStyle = RtaOneTheme.typography.subheadBold
            )
        }
    }
}


@Composable
fun FeeSingleItemRow(item: PaymentItemDetailsResponse) {
    // This row is public and can be called directly, so it checks for a missing amount itself.
    if (item.amountDue == null) return
    RowTextItemWeighted(
        title = item.properDescription,
        value = item.amountDue.toFormattedCurrencyString(),

        )
}

@RtaOnePreviews
@Composable
private fun DetailedInvoiceSummaryFeesCard_Preview() {
    // showTotalAmount is left at false, so the preview shows rows without a total.
    DetailedInvoiceSummaryFeesCard(
        title = stringResource(id = R.string.common_fines_label),
        paymentItemDetails = getPaymentItemDetailsResponseListTestData(),
    )
}
