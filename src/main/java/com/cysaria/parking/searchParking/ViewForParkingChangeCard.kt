/*
 * Draws the map pin's caption from the nullable flag state.isParkingZoneFound. When true, a single
 * row shows the parking zone title, an orange card with CardContent, and the detected text.
 * Tapping anywhere in that row calls isPaymentSheetVisible. When false, the no-zone heading sits
 * above a grey pin hint. When null, neither branch runs and only the padded, empty column remains.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R

/**
 * The Huawei map's pin card, as the Google map draws it: "Parking zone <code> detected" (a tap opens
 * the payment sheet) when a zone was found, else the no-zone text and the pin hint.
 */
@Composable
fun viewForParkingChangeCard(state: SearchParkingState, isPaymentSheetVisible: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Shared by both branches, so the headings for found and not-found zones look alike.
        val headingStyle = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        // Compared with == true and == false, so a null flag matches neither branch.
        if (state.isParkingZoneFound == true) {
            // The click sits on the whole row, so tapping the title, the zone card or the detected
            // text all open the sheet, with no ripple.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 5.dp)
                    .noRippleClickable(onClick = isPaymentSheetVisible),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The service title and the zone word are joined with a space into one heading
                // before the zone card.
                Text(
                    text = stringResource(R.string.services_service_parking_title) + " " + stringResource(R.string.parking_zone_text),
                    color = pure_black_color, textAlign = TextAlign.Center, style = headingStyle
                )
                // The horizontal padding keeps 8dp between the orange card and the texts on either
                // side.
                Card(modifier = Modifier.padding(start = 8.dp, end = 8.dp), backgroundColor = color_FD7022) {
                    CardContent(state = state)
                }
                Text(text = stringResource(R.string.parking_detected_text), color = pure_black_color, textAlign = TextAlign.Center, style = headingStyle)
            }
        } else if (state.isParkingZoneFound == false) {
            // These two texts stack in the column and are centred horizontally. The hint is
            // smaller and grey under the heading.
            Text(text = stringResource(R.string.parking_no_zone_label), color = pure_black_color, textAlign = TextAlign.Center, style = headingStyle)
            Text(
                text = stringResource(R.string.parking_pin_info), color = color_75787B, textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }
    }
}
