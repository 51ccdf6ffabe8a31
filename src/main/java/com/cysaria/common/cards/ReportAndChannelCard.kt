/*
 * Renders a tappable card with an icon, a heading and a description, and turns each tap into an
 * action chosen by the card's mode. In channel mode, the `channel` argument picks which
 * `CommonEvent` goes to `events`. Otherwise `cardData.actionType` picks a navigation event, opens
 * a report sheet, or shows a toast. The report sheet's visibility lives in remembered local state,
 * so the sheet stays composed alongside the card and only that state flips.
 */
package com.cysaria.common.cards

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.Channel
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * `isChannels` decides which input drives the click: `channel` when true, `cardData.actionType`
 * when false. Every dispatched event carries the current `context` with a string key.
 */
@Composable
fun ReportAndChannelCard(
    icon: Int = R.drawable.ic_info_blue,
    heading: String = "",
    channel: Channel? = null,
    description: String = "",
    modifier: Modifier = Modifier.wrapContentSize(),
    events: (CommonEvent) -> Unit,
    isChannels: Boolean = false,
    cardData: CardData = CardData()
) {
    val context = LocalContext.current
    // Kept across recompositions. Only the `OPEN_MADINATI_REPORT_WEBVIEW` tap sets it true, and
    // the sheet's dismiss callback sets it back to false.
    val showMadinatiReportSheet = remember { mutableStateOf(false) }
    // Composed on every recomposition, with visibility passed in, so opening the sheet needs only
    // the state change.
    MadinatiReportWebViewSheet(
        showMadinatiReportSheet.value,
        { showMadinatiReportSheet.value = false }
    )
    Card(
        modifier = modifier
            .padding(0.dp)
            .noRippleClickable {
                if (isChannels) {
                    // Strips the right single quote before `Channel.fromString`; for example,
                    // "Driver’s" becomes "Drivers". The result is used only in the log line below.
                    val exception = if(heading.contains("’")) heading.replace("’", "") else heading
                    Log.e("channel", "$heading $description ${Channel.fromString(exception)}")
                    // Dispatch goes by the `channel` argument, not by the parsed heading. A null
                    // channel or any other value does nothing on tap.
                    when (channel) {
                        Channel.WHATSAPP -> events(CommonEvent.ComponentClickedEventContext("OpenWhatsApp", context))
                        Channel.SHAIl -> events(CommonEvent.ComponentClickedEventContext("OpenSahilApp", context))
                        else -> {}
                    }
                } else {
                    // Each listed action type maps to exactly one event key. The report type
                    // instead changes local state without calling `events`.
                    when (cardData.actionType) {
                        DashboardActionType.AL_HAREES -> events(CommonEvent.ComponentClickedEventContext("NavigateToAlHarees", context))
                        DashboardActionType.MADINA_TI -> events(CommonEvent.ComponentClickedEventContext("NavigateToMadinaTi", context))
                        DashboardActionType.FEEDBACK -> events(CommonEvent.ComponentClickedEventContext("NavigateToSuggestFeedback", context))
                        DashboardActionType.SUGGEST_ROUTE -> events(CommonEvent.ComponentClickedEventContext("NavigateToSuggestRoute", context))
                        DashboardActionType.OPEN_MADINATI_REPORT_WEBVIEW -> showMadinatiReportSheet.value = true
                        else -> {
                            Toast.makeText(context, "Coming soon", Toast.LENGTH_LONG).show()
                        }
                    }
                }

            },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.0.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // The icon and heading are vertically centred on one line, with a fixed 10 dp gap
            // between them.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = heading,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 13.sp
                    ),
                    color = RtaOneTheme.colors.pureBlackColor
                )
            }
            Spacer(Modifier.height(8.dp))
            // The description is clipped to three lines with an ellipsis, so long text cannot grow
            // the card beyond that.
            Text(
                text = description,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                ),
                color = RtaOneTheme.colors.grayColor100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
