package com.cysaria.parking.searchParking

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

/**
 * The SMS that pays for the ticket the payment option screen shows: addressed to the parking SMS
 * number, its body made by makeSMSText from this view model's state (the state the screen passes).
 */
fun PaymentOptionViewModel.getSmsIntent(state: PaymentOptionState): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse(SendSmsAction.SMS_URI))
        .putExtra(SendSmsAction.SMS_TEXT, makeSMSText())

/**
 * Multi-story car park summary above the payment options: the ticket number and the amount due
 * that the multi-story bundle carries, with the vehicle's plate.
 */
@Composable
fun PaymentFilterCardContent(arguments: PaymentArguments) {
    val bundle = arguments.mscpBundle
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = stringResource(com.cysaria.common.R.string.ticket_number_title),
                style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 11.sp)
            )
            Text(
                text = bundle.ticketNo,
                style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 14.sp)
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = listOfNotNull(arguments.plateCode, arguments.requestBody?.plateNumber).joinToString(" ").trim(),
                style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 11.sp)
            )
            Text(
                text = stringResource(com.cysaria.common.R.string.common_aed) + " " + bundle.amount,
                style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 14.sp)
            )
        }
    }
}
