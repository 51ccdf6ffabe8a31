/*
 * Renders a horizontally scrolling row of parking filter chips, one per ParkingServiceData entry.
 * Tapping a chip first calls the dismiss callback, then reports the chosen filter's name as a
 * ComponentChangedEvent keyed "SelectedParkingType". SingleIconWithTitleCard receives the caller's
 * selectedValue for highlighting, and this function keeps no selection state of its own.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent

@Composable
fun ParkingFilterComponent(
    cardData: List<ParkingServiceData> = listOf(),
    events: (CommonEvent) -> Unit = {},
    selectedValue: ParkingFilter? = null,
    dismissPaymentSheetVisible:() -> Unit = {},
) {

    // Scroll position survives recomposition, but callers cannot read or drive it because the
    // state is not passed in.
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // An empty cardData list draws an empty row.
        items(cardData) {

            SingleIconWithTitleCard(
                icon = it.icon,
                text = it.filter,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(38.dp)
                    .padding(top = 0.dp, end = 8.dp)
                    .noRippleClickable {
                        // Called before the event, so the dismiss callback always runs ahead of
                        // the selection change.
                        dismissPaymentSheetVisible()
                        // Only the filter's name string is sent, not the whole item.
                        events.invoke(
                            CommonEvent.ComponentChangedEvent(
                                "SelectedParkingType",
                                it.filter.name
                            )
                        )
                    },
                selectedValue = selectedValue,
                item = it
            )
        }
    }
}
