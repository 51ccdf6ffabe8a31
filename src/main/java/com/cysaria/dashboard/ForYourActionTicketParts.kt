package com.cysaria.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/*
 * The pieces of a "for your action" ticket card (ForYourActionTicketContent): the orange zone tag
 * and the plate tag of the ticket summary, and the card's action buttons.
 */

/** The orange tag of the ticket summary: the ticket's zone code, white on orange. */
@Composable
fun ticketCardTopContent(item: ActiveTicketResponse) {
    Text(
        text = if (item.svp) item.label else item.zoneCode,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        maxLines = 1,
        style = RtaOneTheme.typography.body1SemiBold.copy(color = pure_white_color, fontSize = 12.sp)
    )
}

/** The plate tag beside it: the plate code over the plate number. */
@Composable
fun ticketCardBottomContent(item: ActiveTicketResponse) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = item.plateCode,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 9.sp)
        )
        Text(
            text = item.plateNumber,
            maxLines = 1,
            style = RtaOneTheme.typography.body1SemiBold.copy(color = pure_black_color, fontSize = 12.sp)
        )
    }
}

/** The smart-parking check-in / check-out / reserve button: a small filled blue button. */
@Composable
fun CicoTicketButton(onClick: () -> Unit, enabled: Boolean, text: String): ButtonData = ButtonData(
    buttonText = text,
    startPadding = 12,
    endPadding = 12,
    customWidth = 0,
    customHeight = 32,
    viewSize = "wrap",
    enabled = enabled,
    action = onClick,
    contentColor = pure_white_color,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
)

/**
 * "Extend" on an active street-parking ticket: opens the extend sheet, then reloads the active
 * tickets.
 */
@Composable
fun RenewTicketButton(
    extendTicketAction: () -> Unit,
    data: ActiveTicketResponse,
    refreshTicket: () -> Unit
): ButtonData = CicoTicketButton(
    onClick = {
        extendTicketAction()
        refreshTicket()
    },
    enabled = true,
    text = stringResource(com.cysaria.common.R.string.common_extend)
)

/** "Purchase" on an expired ticket: an outlined button that reloads the active tickets. */
@Composable
fun repurchaseTicketButton(
    data: ActiveTicketResponse,
    checkTicketAction: () -> Unit
): ButtonData = ButtonData(
    buttonText = stringResource(com.cysaria.parking.R.string.Parking_purchase),
    startPadding = 12,
    endPadding = 12,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    customWidth = 0,
    customHeight = 32,
    viewSize = "wrap",
    enabled = true,
    action = checkTicketAction,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
)
