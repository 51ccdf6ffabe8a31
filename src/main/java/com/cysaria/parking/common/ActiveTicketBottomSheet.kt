/*
 * Builds the content of a bottom sheet that lists active parking tickets: a short centred bar, a
 * header strip with a title and a description, then a lazily built list of ticket cards. Which
 * tickets appear depends on state.selectedParkingType. The MultiStory filter draws
 * state.multiStoryActiveTicketList. Any other filter draws the dataList argument. The composable
 * keeps no state of its own and passes each click callback down to the card items unchanged, so
 * the caller decides what every action does.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.parking.R
import com.cysaria.parking.searchParking.SearchParkingState

@Composable
fun ActiveTicketBottomSheet(
    dataList: List<ActiveTicketResponse>,
    state: SearchParkingState,
    onClick: () -> Unit = {},
    events: (CommonEvent) -> Unit = {},
    openNavigationSheet: () -> Unit = {},
    openAutoRenewSheet: () -> Unit,
    onClickCheckIn: (ActiveTicketResponse) -> Unit,
    onClickCheckOut: (ActiveTicketResponse) -> Unit,
    onCancelSpr: (ActiveTicketResponse) -> Unit = {},
    onClickMultiStoryCheckout: (ActiveTicketMultiStoryResponse) -> Unit = {},

) {
    // navigationBarsPadding insets the whole sheet so its last rows are not drawn under the system
    // navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // A 32 by 3 dp Divider centred in a full-width Row serves as a small bar at the top of the
        // sheet.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Only the top corners are rounded, so the flat bottom edge of this grey strip meets the
        // ticket list below it.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(56.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 6.0.dp, topEnd = 6.0.dp,
                        bottomEnd = 0.0.dp, bottomStart = 0.0.dp
                    )
                )
                .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
        )
        {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.Parking_latest_tickets),
                    modifier = Modifier.padding(
                        start = 12.dp
                    ),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp
                    )
                )
                Text(
                    text = stringResource(R.string.Parking_latest_tickets_desc),
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = 4.dp
                    ),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = gray_color_80,
                        fontSize = 12.sp,

                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(13.dp))
        // This LazyColumn composes only the visible cards, which keeps a long ticket history cheap
        // to show.
        LazyColumn(
            contentPadding = PaddingValues(
                start = 0.dp, end = 0.dp,
            ),
        ) {
            // Under the MultiStory filter the dataList argument is ignored, and the multi-story
            // list is read from state instead.
            if (state.selectedParkingType == ParkingFilter.MultiStory) {
                // No key is given here, so these items are tracked by their position in the list.
                items(state.multiStoryActiveTicketList) {
                    MultiStoryActiveTicketItem(
                        it, state,
                        onClickMultiStoryCheckout
                    )
                }
            } else {
                // Each card is keyed by its hashCode, and Compose requires keys in one lazy list
                // to be unique. Two tickets with equal hash codes therefore cannot both appear in
                // dataList.
                items(dataList, key = { it.hashCode() }) {
                    // The shared state and every callback are passed on as they are, so check-in,
                    // check-out, cancel and auto-renew are all handled by the caller.
                    ActiveTicketCardItem(
                        it, state, onClick, events,
                        openNavigationSheet, openAutoRenewSheet,
                        onClickCheckIn, onClickCheckOut, onCancelSpr
                    )
                }
            }
        }
        // The 30 dp gap leaves space below the final card when the list is scrolled to its end.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
