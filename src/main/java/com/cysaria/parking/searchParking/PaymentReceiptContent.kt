/*
 * Builds a payment success screen for one purchase as a composable lambda. It stacks an icon, a
 * green title and a details block, and the purchase's parking filter picks each of the three. The
 * filter comes from the fixed purchase. The details read the current value of the shared receipt
 * state during composition.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.parking.R as ParkingR

internal class PaymentReceiptContent(
    private val purchase: InitiatePurchase,
    private val state: State<PaymentReceiptState>,
) {
    /**
     * Because state.value is read inside this lambda, a change to the receipt state recomposes the
     * details block.
     */
    val Content: @Composable () -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Multi-story purchases get their own success icon, and every other filter, including
            // unhandled ones, falls back to the general success alert.
            Image(
                painter = painterResource(
                    if (purchase.parkingFilter == ParkingFilter.MultiStory) R.drawable.success_spr_icon else R.drawable.ic_success_alert
                ),
                alignment = Alignment.Center,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
            )
            // The title string is resolved first and then rendered through also, so a filter
            // outside these three cases still places an empty Text with its top padding.
            when (purchase.parkingFilter) {
                ParkingFilter.Public -> stringResource(ParkingR.string.parking_payment_success_title)
                ParkingFilter.SmartParkingReservation -> stringResource(R.string.spr_reservation_success)
                ParkingFilter.MultiStory -> stringResource(ParkingR.string.mscp_success_msg_title)
                else -> ""
            }.also { title ->
                val titleStyle = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 14.sp
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 12.dp),
                    color = color_4FAE5E,
                    textAlign = TextAlign.Center,
                    style = titleStyle
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The same filter picks the details block, and any filter outside these three cases
            // renders nothing below the spacer.
            when (purchase.parkingFilter) {
                ParkingFilter.Public -> PublicParkingConfirmationDetails(
                    state.value,
                    session = purchase
                )

                ParkingFilter.SmartParkingReservation -> SprConfirmationDetails(state.value, purchase)
                // Multi-story details take only the MSCP payment details, while the other two
                // branches take the whole state value and the purchase.
                ParkingFilter.MultiStory -> MultiStoryConfirmationDetails(state.value.paymentDetailsMSCP)
                else -> {}
            }
        }
    }
}
