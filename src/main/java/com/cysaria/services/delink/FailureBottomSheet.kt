/*
 * Two composables for the de-link failure case: one builds the styled "link another account"
 * button data, and the other draws a bottom sheet that shows the failure message held in the view
 * model's state. The button's action first sends a LinkToAnotherAccount click event and then calls
 * onDismiss. The sheet reads uiState as Compose state, so it redraws with the latest errorDelink
 * text.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.services.R

/**
 * This must be composable because it reads string resources and theme values, and it uses remember
 * for the click action.
 */
@Composable
fun toLinkAnotherAccountButton(
    events: (CommonEvent) -> Unit,
    onDismiss: () -> Unit
): ButtonData {
    // Keying remember on events and onDismiss keeps the same action lambda across recompositions
    // and rebuilds it only when either callback changes.
    return ButtonData(
        buttonText = stringResource(id = R.string.delink_link_another),
        btnFontSize = 13,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        startPadding = 16,
        endPadding = 16,
        roundedCorner = 24,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = remember(events, onDismiss) {
            {
                // The event is identified by the enum constant's name string, so handlers match on
                // that text.
                events(
                    CommonEvent.ComponentClickedEvent(
                        DeLinkEvents.LinkToAnotherAccount.name
                    )
                )
                // The click is reported before dismissing, so the event is sent even though the
                // sheet closes.
                onDismiss()
            }
        }
    )
}

@Composable
fun FailureBottomSheet(
    viewModel: DeLinkAccountViewModel,
    onDismiss: () -> Unit
) {
    // Each new uiState value triggers recomposition, so the message text below stays current.
    val uiState by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // The Row centres this short 32 by 3 dp grey bar at the top of the sheet.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // With a null contentDescription, accessibility services skip the icon, and the title text
        // carries the meaning.
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.failure_icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.delink_error_msg_title),
            color = pure_red_color,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = uiState.errorDelink,
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // This 60 dp gap adds to the column's 42 dp bottom padding, leaving 102 dp below the
        // message.
        Spacer(modifier = Modifier.height(60.dp))
    }
}
