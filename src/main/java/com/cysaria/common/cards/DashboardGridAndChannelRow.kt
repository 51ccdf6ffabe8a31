/*
 * Lays out dashboard cards in two ways: a horizontal row that shows at most five cards, and a
 * two-column grid whose cells each receive every balance, expiry date and identifier value. In
 * both, the layout only counts and places the cells, while the item builder is called with the
 * lazy scope and index to draw each one. A helper decides whether a card still shows its loading
 * animation.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType

@Composable
fun ReportAndChannelLazyRow(
    cardData: List<CardData> = emptyList(),
    events: (CommonEvent) -> Unit,
    isShowThreeLines: Boolean = false,
    isChannels: Boolean = false
) {
    // A row of exactly two cards gets 40dp of padding and any other count gets 50dp; the item
    // builder receives this value.
    val padding = if (cardData.size == 2) 40.dp else 50.dp
    // This is a plain number, not dp: 108 when three lines are shown and 98 otherwise.
    val cardHeight = if(isShowThreeLines) 108 else 98
    LazyRow(
        contentPadding = PaddingValues(start = 0.dp, top = 12.dp, end = 5.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Caps the row at five cards, so seven cards yield indices 0 to 4, and an empty list emits
        // no items.
        val shown = cardData.take(5)
        items(shown.size) { index ->
            ReportAndChannelItem(shown, padding, cardHeight, events, isChannels).invoke(this, index)
        }
    }
}

@Composable
fun MyDashboardGrid(
    modifier: Modifier,
    cardData: List<CardData>,
    events: (CommonEvent) -> Unit,
    parkingBalance: String? = null,
    salikBalance: String? = null,
    fineBalance: String? = null,
    nolBalance: String? = null,
    vlExpireDate: String? = null,
    dlExpireDate: String? = null,
    plateNumber: String? = "",
    isLinkedToSalik: Boolean? = null,
    errorActionTypeList: List<DashboardActionType> = emptyList(),
    parkingExpireDate: String? = null,
    driverLicenseId: String? = null,
    seasonalPermitId: String? = null,
    nolCardId: String? = null,
    accountSalikId: String? = null,
    plateCode: String? = "",
    isLinkedToTrafficFile: String? = null,
    vehicleLicenseStatus: BottomSheetType? = null
) {

    // With two fixed columns, five cards make three rows and the last row holds one cell. Every
    // cell gets the same full argument list, and only the index picks which card it draws.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            items(cardData.size) { index ->
                MyDashboardGridItem(
                    cardData,
                    fineBalance,
                    parkingBalance,
                    salikBalance,
                    nolBalance,
                    parkingExpireDate,
                    vlExpireDate,
                    dlExpireDate,
                    accountSalikId,
                    driverLicenseId,
                    nolCardId,
                    seasonalPermitId,
                    isLinkedToTrafficFile,
                    errorActionTypeList,
                    events,
                    plateCode,
                    plateNumber,
                    isLinkedToSalik,
                    vehicleLicenseStatus
                ).invoke(this, index)
            }
        }
    )
}

// Traffic-file cards show no animation once loaded or when the traffic file link is empty.
internal fun getShowAnimationValue(
    actionType: DashboardActionType,
    isDataLoaded: Boolean,
    isLinkedToTrafficFile: String?,
): Boolean {
    return when (actionType) {
        DashboardActionType.FINES, DashboardActionType.VEHICLE_LICENSE, DashboardActionType.DRIVER_LICENSE -> {
            // FINES with an empty link and no data gives false, while a null link with no data
            // gives true, so only the empty string stops the animation early.
            !((isLinkedToTrafficFile != null && isLinkedToTrafficFile == "") || isDataLoaded)
        }
        else -> {
            // All other card types keep animating until their data is loaded.
            !isDataLoaded
        }
    }
}
