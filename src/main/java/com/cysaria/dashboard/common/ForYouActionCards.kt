/*
 * Renders a tappable parking card for a multi-storey building ticket: a header row with an icon
 * and the building name, then a row with the plate, a chargeable-hours figure and a check-out
 * button. MultiStoryActionCard takes all its text from one ActiveTicketMultiStoryResponse and
 * passes that same object back through onClickCheckOutMsp when the button is pressed. The hours
 * figure comes from TimeDisplayScreen, which holds its own remembered state and fills it from
 * convertToHour inside an effect keyed on the duration string.
 */
package com.cysaria.dashboard.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.TinyPrimaryButton
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.convertToHour
import com.cysaria.common.dao.getDummyMultiStoryResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Both parameters have defaults, getDummyMultiStoryResponse and a no-op lambda, so the card can be
 * composed with no arguments.
 */
@Composable
fun MultiStoryActionCard(
    response : ActiveTicketMultiStoryResponse = getDummyMultiStoryResponse(),
    onClickCheckOutMsp : (ActiveTicketMultiStoryResponse) -> Unit = {}
){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp)
            .border(1.dp, Color.White, RoundedCornerShape(6.dp)),
        backgroundColor = color_FFF8EA
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header text turns off font padding so the 14sp name lines up vertically with the
            // 16dp icon.
            Row(modifier = Modifier.fillMaxWidth().padding(top=8.dp, end = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the content colour.
                Icon(
                    painter = painterResource(id = R.drawable.multi_story_blue_icon),
                    contentDescription = "First Icon",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
                Text(text = response.buildingName,
                    modifier = Modifier.padding(start =8.dp),
                    style = RtaOneTheme.typography.body1Bold.copy(
                        color = pure_black_color,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top=16.dp, end = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Card(modifier = Modifier.padding(end=0.dp),backgroundColor = pure_white_color,
                    border = BorderStroke(1.dp, color_A9AAAC)
                ) {
                    // plateCode falls back to plateCodeId when it is null; for example, a null
                    // plateCode, plateCodeId "5" and plateNumber "12345" give "5 12345", cut with
                    // an ellipsis if it overflows one line.
                    Text(text = "${response.plateCode ?: response.plateCodeId} ${response.plateNumber}",
                        modifier = Modifier.padding(8.dp), overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 11.sp
                        )
                    )
                }
                // weight(1f) gives this row all the width left after the plate card and the
                // button, so the hours column sits centred between them.
                Row(
                    modifier = Modifier.weight(1.0f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(R.string.mscp_chargeable_hours),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 11.sp
                            )
                        )
                        // The hours value is composed only when parkingDurationMins is non-null;
                        // otherwise the column shows just the label.
                        response.parkingDurationMins?.let { TimeDisplayScreen(it) }
                    }
                }
                // The callback receives the whole response, not only an identifier, and the button
                // stays enabled.
                RtaOneTextButton(
                    TinyPrimaryButton(onClick = {
                        onClickCheckOutMsp.invoke(response)
                    },
                        enabled = true,
                        text = stringResource(R.string.mscp_check_out)))
            }
        }
    }
}

// Shows the parking duration converted to hours; recomputed whenever the input changes.
@Composable
fun TimeDisplayScreen(entryCaptureTime: String) {
    var minutes by remember { mutableStateOf(0) }
    var seconds by remember { mutableStateOf(0) }
    // hours starts at 0, so the first frame shows "0" until the effect below has run.
    var hours by remember { mutableStateOf(0) }

    // Keying the effect on the input string restarts it only when the string changes;
    // recompositions with the same string keep the hours already computed.
    LaunchedEffect(key1 = entryCaptureTime) {
        // If convertToHour returns a fractional number, toInt() drops the fraction, so 2.75 would
        // show as 2.
        hours = convertToHour(entryCaptureTime).toInt()
    }
    // The text reads the hours state, so the assignment inside the effect triggers a recomposition
    // that shows the new value.
    Text(text = "${hours}",
        modifier = Modifier,
        color = color_E71425,
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    )
}
