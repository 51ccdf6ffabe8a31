/*
 * Renders parking transaction history in Compose. ActivityParkingHistoryScreen reads the view
 * model's UI state and passes the activity parking list to ParkingActivityTransactionList.
 * MultiStoryComponent takes a list of multi-story entries from its caller and hands it to
 * MultiStoryTransactionList. Both place their list inside a column whose height is kept between
 * 188.dp and the given heightList. MultiStoryTransactionList shows one MultiStoryItem card per
 * entry in a LazyColumn, or a placeholder card when the list is empty. Each card picks its amount,
 * status text and status color from the entry's paymentStatus.
 */
package com.cysaria.transaction_history.parking.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.dao.getFormattedEntryTime
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_black
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.parking.ParkingActivityTransactionList
import com.cysaria.transaction_history.parking.ParkingHistoryViewModel

@Composable
fun ActivityParkingHistoryScreen(
    viewModel: ParkingHistoryViewModel,
    heightList: Dp
) {
    // collectAsState subscribes to the uiState flow, so the screen recomposes whenever the view
    // model emits a new state.
    val state by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.heightIn(min = 188.dp, max = heightList)) {
        // A null list is replaced by a fresh empty ArrayList, so the child list never receives
        // null.
        ParkingActivityTransactionList(
            topupHistoryList = state.historyActivityParkingList ?: arrayListOf(),
            viewModel
        )
    }

}

/**
 * Stateless wrapper: the caller owns the list and both callbacks, and this composable only bounds
 * the height before delegating.
 */
@Composable
fun MultiStoryComponent(
    heightList: Dp,
    multiStoryHistoryList: List<GetMultiStoryHistoryResponse>,
    onCheckedChange: ((Boolean, GetMultiStoryHistoryResponse) -> Unit)?,
    onClick: (GetMultiStoryHistoryResponse) -> Unit
) {
    Column(modifier = Modifier.heightIn(min = 188.dp, max = heightList)) {
        MultiStoryTransactionList(
            list = multiStoryHistoryList,
            onCheckedChange,
            onClick
        )
    }
}

@Composable
fun MultiStoryTransactionList(
    list: List<GetMultiStoryHistoryResponse>,
    onCheckedChange: ((Boolean, GetMultiStoryHistoryResponse) -> Unit)?,
    onClick: (GetMultiStoryHistoryResponse) -> Unit
) {

    // The empty case is decided here, so an empty list shows the placeholder card instead of an
    // empty LazyColumn.
    if (list.isNotEmpty())
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
            // Each row's lambdas capture that row's dataItem, so callbacks report the entry that
            // was tapped. A null onCheckedChange drops the change through the safe call.
            items(
                items = list
            ) { dataItem ->
                MultiStoryItem(
                    item = dataItem,
                    onCheckedChange = {
                        onCheckedChange?.invoke(it, dataItem)
                    },
                    onClick = {
                        onClick(dataItem)
                    }
                )
            }
        }
    else {
        // Placeholder card with 16.dp padding on three sides and rounded corners around the
        // empty-state content.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_E8E8F4
        ) {
            emptyMultiStoryContent()
        }
    }
}

/**
 * Fixed-height card for one multi-story entry: the date on top, then a row with an icon, the fee
 * label and building name on the left, and the amount and payment status on the right.
 */
@Composable
fun MultiStoryItem(
    item: GetMultiStoryHistoryResponse,
    onCheckedChange: ((Boolean) -> Unit)?,
    onClick: () -> Unit,

    ) {
    // The whole 78.dp card is the click target. The 2.dp bottom padding leaves a gap between
    // stacked cards.
    Card(modifier = Modifier
        .fillMaxWidth()
        .height(78.dp)
        .padding(bottom = 2.dp)
        .noRippleClickable {
            onClick.invoke()
        }) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The entry time is formatted from entryCaptureTime by the response type's
            // getFormattedEntryTime helper.
            Column(modifier = Modifier.padding(top = 12.dp)) {
                //Date
                Text(
                    item.getFormattedEntryTime(item.entryCaptureTime),
                    modifier = Modifier.align(
                        Alignment.Start
                    ),
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_87898B,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
            Row(modifier = Modifier.padding(top = 8.dp)) {
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.multi_story_blue_icon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Fee label and building name
                Column() {
                    Text(
                        stringResource(id = R.string.mscp_parking_fee),
                        modifier = Modifier.align(
                            Alignment.Start
                        ),
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null building name is shown as an empty line, which keeps the two-line
                    // layout in place.
                    Text(
                        item.buildingName ?: "",
                        modifier = Modifier.align(
                            Alignment.Start
                        ),
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = Color.Black,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }

                // This is the only weighted child in the Row, so it takes all leftover width
                // whatever its weight value. That pushes the amount column to the right edge.
                Spacer(
                    modifier = Modifier
                        .weight(0.25f)
                )

                // All PAID checks below ignore case, so "paid" and "Paid" count as paid. For any
                // other status the amount shown is "0". For example, status "Pending" with amount
                // "25" renders as the currency label followed by 0.
                Column(modifier = Modifier.padding(end = 0.dp)) {
                    // Amount is only shown for paid entries
                    val amount = if (item.paymentStatus.equals(
                            "PAID",
                            true
                        )
                    ) item.amount else "0"
                    Text(
                        "${stringResource(id = com.cysaria.common.R.string.common_aed)} $amount",
                        modifier = Modifier.align(
                            Alignment.End
                        ),
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            color = color_53565A,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))


                    // A paid entry shows how it was paid, that is its paymentChannel. Any other
                    // entry shows its raw status string.
                    val statusStr =
                        if (item.paymentStatus.equals(
                                "PAID",
                                true
                            )
                        ) item.paymentChannel else item.paymentStatus

                    // Each case-insensitive match gets its own color: PAID uses color_4FAE5E,
                    // pending uses color_FD7022 and Failed uses color_E71425. Any other value,
                    // including an unknown status, falls back to color_black.
                    val statusColor =
                        if (item.paymentStatus.equals(
                                "PAID",
                                true
                            )
                        ) color_4FAE5E else if (item.paymentStatus.equals(
                                "pending",
                                true
                            )
                        ) color_FD7022 else if (item.paymentStatus.equals(
                                "Failed",
                                true
                            )
                        ) color_E71425 else
                            color_black
                    // The colon is added in code, with no trailing space.
                    val paidByLabel = stringResource(id = R.string.mscp_paid_by) + ":"
                    // A paid entry with channel "Card" renders as the paid-by label, a colon, then
                    // "Card". A null channel leaves the label alone. For an unpaid entry, a null
                    // status renders as an empty string.
                    Text(
                        if (item.paymentStatus.equals(
                                "PAID",
                                true
                            )
                        ) paidByLabel + (statusStr ?: "") else statusStr
                            ?: ""
                        , modifier = Modifier.align(
                            Alignment.End
                        ),
                        color = statusColor,
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = statusColor,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            }
        }
    }
}
