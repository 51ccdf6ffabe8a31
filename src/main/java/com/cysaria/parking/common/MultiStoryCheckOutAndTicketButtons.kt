/*
 * Builds the parking check-out summary row and the button descriptions for buying a ticket again
 * or extending an active one. The row composable turns an entry capture time into a charged-hour
 * count and turns an amount string, divided by 100, into a two-decimal figure. The two button
 * builders draw nothing themselves and instead return ButtonData for a caller to render. When
 * clicked, each button reports the given ticket through the events callback, using a
 * SearchParkingKeys name as the key.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.convertToHour
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun DisplayCheckOutUIMSCP(pricePerHour: Int =5,entryCaptureTime:String,amout:String
) {

    // Starts at 0, so the first frame shows 0 hours until the effect below has run.
    val chargedHour = remember { mutableStateOf(0) }
    // Keyed on entryCaptureTime, so the hour count is recomputed only when that string changes,
    // not on every recomposition.
    LaunchedEffect(entryCaptureTime) {
        chargedHour.value= convertToHour(entryCaptureTime)
    }
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.spr_ticket_chargeable_hour),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 10.sp),           overflow = TextOverflow.Ellipsis, // Show ellipsis if text overflows
            maxLines = 1 // Limit to a single line

        )
        // Shows the hour count held in state, whatever convertToHour returned for the entry time.
        Text(
            text = "${chargedHour.value}",
            modifier = Modifier.padding(start = 2.dp),
            color = color_E71425,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 10.sp,
                platformStyle = PlatformTextStyle(false)
            )
        )
        // amout must be a numeric string; dividing by 100.0 turns, for example, "1250" into 12.5,
        // which the format below prints as "12.50".
        val chargedAmount =( amout.toDouble()/100.0)
        // Joined to the hour count with a leading slash, so the row reads as hours followed by the
        // amount in the currency label.
        Text(
            text = "/ "+stringResource(R.string.common_aed)+" ${String.format("%.2f",chargedAmount)}",
            style = RtaOneTheme.typography.semiBoldHeading.copy(color = color_E71425, fontSize = 10.sp),           overflow = TextOverflow.Ellipsis, // Show ellipsis if text overflows
            maxLines = 1 // Limit to a single line
        )

    }
}
/**
 * Outlined variant with a blue border and text on a white fill, sized to wrap its content with a
 * minimum height of 36dp.
 */
@Composable
fun repurchaseTicketButton(
    events: (CommonEvent) -> Unit = {},
    activeTicket: ActiveTicketResponse
): ButtonData {
    // The action carries the whole ActiveTicketResponse under the PurchaseActiveTicket key, so the
    // handler receives the ticket object itself, not just an identifier.
    return ButtonData(
        buttonText = stringResource(com.cysaria.parking.R.string.Parking_purchase),
        startPaddingModifier = 12,
        endPaddingModifier = 6,
        borderStroke = 1,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        startPadding = 12,
        endPadding = 12,
        customWidth = 0,
        customHeight = 0,
        viewSize = "wrap",
        action = { events(CommonEvent.ComponentObjectChangedEvent(SearchParkingKeys.PurchaseActiveTicket.name,activeTicket)) },
        constraintModifier = Modifier
            .wrapContentWidth()
            .heightIn(36.dp),
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(
                false
            ),
        ),

        )
}
/**
 * Filled variant with white text on blue; the label defaults to the common extend string, and the
 * caller can replace it.
 */
@Composable
internal fun RenewTicketButton(
    text: String = stringResource(id = R.string.common_extend),
    onClick: () -> Unit = {},
    events: (CommonEvent) -> Unit={},
    activeTicket: ActiveTicketResponse
): ButtonData {
    // Inside the action, the SelectedActiveTicket event is sent before onClick, so the ticket has
    // already been reported by the time any navigation or other work in onClick runs.
    return ButtonData(
        buttonText = text,
        startPaddingModifier = 12,
        endPaddingModifier = 6,
        customWidth = 0,
        customHeight = 36,
        viewSize = "wrap",
        action = {
            events.invoke(
                CommonEvent.ComponentObjectChangedEvent(
                    SearchParkingKeys.SelectedActiveTicket.name,
                    activeTicket
                )
            )
            onClick()
        },
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_white_color,
            platformStyle = PlatformTextStyle(false),
        ),
        backgroundColor = pure_blue_color,
        constraintModifier = Modifier
            .wrapContentWidth()
            .heightIn(36.dp)
    )

}
