/*
 * Builds two dashboard card bodies: a prompt to link a traffic file, and the parking tile with its
 * error or success content. Both report button clicks through the events callback as
 * ComponentChangedEvent values under "OnClickMyDashboardTile", or "OnClickErrorMyDashboardTile"
 * for the parking retry. The link card takes its text from getLinTrafficFileText and its event
 * value from the caller's key, while the parking card always sends "PARKING".
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The link button is always drawn. isButtonEnabled only reaches the button's enabledColor, and the
 * click lambda is set either way.
 */
@Composable
fun BalanceUnlinkTrafficFile(
    dashboardActionType: DashboardActionType,
    events: (CommonEvent) -> Unit,
    key: String,
    isButtonEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Types other than FINES, VEHICLE_LICENSE, DRIVER_LICENSE, SALIK and NOL get an empty
        // string. The Text below still takes its padding but shows nothing.
        val traficFileText = getLinTrafficFileText(dashboardActionType)
        // The bottom padding is 7dp for FINES and 14dp for every other type.
        Text(
            text = traficFileText,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 13.dp,
                    end = 0.dp,
                    bottom = if (dashboardActionType != DashboardActionType.FINES) 14.dp else 7.dp
                ),
            color = Color_53565A,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // The lambda is remembered with events and key as keys, so it is rebuilt when either
        // changes. Without key among them, a reused card would keep sending the previous tile's
        // value.
        RtaOneTextButton(
            toActionButton(
                action = stringResource(R.string.common_link),
                onClick = remember(events, key) {
                    {
                        events.invoke(
                            CommonEvent.ComponentChangedEvent(
                                "OnClickMyDashboardTile",
                                key
                            )
                        )
                    }
                },
                enabledColor = isButtonEnabled

            )
        )
    }
}

@Composable
internal fun ParkingCardData(
    balanceValue: String? = null,
    typeId: String,
    dashboardActionType: DashboardActionType,
    expiryDate: String,
    events: (CommonEvent) -> Unit,
    isError: Boolean,
    isButtonEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // On error only the error text is drawn. The success block and its isButtonEnabled check
        // are skipped.
        if (isError) {
            ErrorTextComponent()
        }else{
            ParkingCardSuccessData(balanceValue, typeId, dashboardActionType, expiryDate, isButtonEnabled)
        }
        // Gap is 14dp without an expiry date and 4dp with one.
        Spacer(
            modifier = Modifier
            .height(if(expiryDate.isEmpty()) 14.dp else 4.dp)
        )
        // When disabled, the button is left out entirely rather than shown disabled, unlike the
        // traffic-file card.
        if(isButtonEnabled){
            // The label is chosen in order: retry on error, then pay when expiryDate is empty,
            // otherwise view. For example, isError false with expiryDate "" gives the pay label.
            RtaOneTextButton(
                toActionButton(
                    action = if(isError) stringResource(R.string.common_retry) else if(expiryDate.isEmpty()) stringResource(R.string.common_button_pay) else stringResource(R.string.common_view_text),
                    onClick = remember(isError,events){
                        {
                            // The click reads only isError, which is why it is a remember key. Pay
                            // and view both send the same "PARKING" event.
                            if(isError){
                                // Parking clicks always send the fixed key "PARKING"; only the
                                // event name differs on error.
                                events.invoke(CommonEvent.ComponentChangedEvent("OnClickErrorMyDashboardTile", "PARKING"))
                            }else{
                                events.invoke(CommonEvent.ComponentChangedEvent("OnClickMyDashboardTile", "PARKING"))
                            }

                        }

                    },
                    enabledColor = true
                )
            )
        }
    }

}
