/*
 * Builds two single-line ticket rows for parking: a check-in row with a grey label followed by the
 * start time drawn by checkInTimeSpr, and a check-out row with a grey label followed by red text
 * giving the chargeable hours and the fee. Both composables keep no state and read only their
 * arguments and string resources.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.checkInTimeSpr
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E71425

@Composable
fun DisplayCheckInUI(startTime:String){
    Row(modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label never wraps, so a long translation is cut with an ellipsis instead of pushing
        // the time onto a second line.
        Text(
            text = stringResource(id = R.string.spr_time_left_check_in_label),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular
                .copy(
                    color = color_53565A,
                    fontSize = 10.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    )
                )
        )

        // The start time is passed on as given and is not parsed here.
        checkInTimeSpr(timeString = startTime)
    }
}

@Composable
fun DisplayCheckOutUI(chargeableHour:Int,pricePerHour:Int=10){
    Row(modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.spr_ticket_chargeable_hour),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular
                .copy(
                    color = color_53565A,
                    fontSize = 10.sp,
                )
        )

        // For chargeableHour 3 and the default rate, this shows "3.00 / " plus the currency label
        // plus " 30". The hours are formatted with the default locale, so the decimal separator
        // follows the device. The fee is an Int product and has no decimals.
        Text(
            text = String.format("%.2f", chargeableHour.toDouble())+ " / "
                    +stringResource(id = R.string.common_aed) +" "+ (chargeableHour * pricePerHour),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular
                .copy(
                    color = color_E71425,
                    fontSize = 10.sp,
                )
        )

    }
}
