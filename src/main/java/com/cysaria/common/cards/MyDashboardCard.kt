/*
 * Draws a fixed-height white card with a header row (drawable icon and heading text) above a
 * BalanceCard. Only icon and heading are used here; every other parameter, including the events
 * callback, goes to BalanceCard unchanged. The composable holds no state of its own and only adds
 * the card frame and header.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme

// Dashboard card with an icon and a one-line heading above a BalanceCard.
@Composable
fun MyDashboardCard(
    icon: Int,
    heading: String = "",
    actionType: DashboardActionType,
    events: (CommonEvent) -> Unit = {},
    balanceAmount: String? = null,
    isLinkedToTrafficFile: String? = null,
    typeId: String = "",
    expiryDate: String = "",
    isError: Boolean = false,
    plateCode: String,
    plateNumber: String,
    isLinkedToSalik: Boolean? = null,
    vehicleLicenseStatus: BottomSheetType? = null,
    isButtonEnabled : Boolean
    ) {
    // Corner radius, background colour and zero elevation are fixed, so callers cannot restyle the
    // card frame.
    val shape = RoundedCornerShape(6.dp)
    val backgroundColor = Color.White
    val elevation = 0.dp
    // The 116dp height never changes with content, so the header and BalanceCard share the 103dp
    // left after the Column's 8dp top and 5dp bottom padding.
    Card(
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
        modifier = Modifier
            .height(116.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp, top = 8.dp, end = 10.dp, bottom = 5.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // icon is passed straight to painterResource, so it must be a drawable resource
                // id; the null contentDescription makes screen readers skip the image.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            24.dp
                        )
                )
                // With softWrap off and maxLines 1, a long heading is cut with an ellipsis rather
                // than wrapped, keeping the header one line tall inside the fixed-height card; the
                // empty default shows the icon alone.
                Text(
                    text = heading,
                    modifier = Modifier
                        .padding(
                            start = 11.dp
                        ),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    ),
                    color = RtaOneTheme.colors.pureBlackColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            // Two parameters are renamed on the way through: balanceAmount becomes balanceValue,
            // and actionType becomes dashboardActionType.
            BalanceCard(
                balanceValue = balanceAmount,
                typeId = typeId,
                events = events, isLinkedToTrafficFile = isLinkedToTrafficFile,
                dashboardActionType = actionType, expiryDate = expiryDate, isError = isError,
                plateCode = plateCode, plateNumber = plateNumber, isLinkedToSalik = isLinkedToSalik,
                vehicleLicenseStatus = vehicleLicenseStatus, isButtonEnabled = isButtonEnabled
            )
        }
    }
}
