/*
 * Builds the Compose pieces for choosing how many hours to extend parking by, plus the list of
 * hour choices they show. manageExtendDuration produces the hour strings, SelectHourLazyRow lays
 * them out as HourItem cards, and tapping a card sends a ComponentChangedEvent keyed by
 * SearchParkingKeys.SelectedHour. No selection state is kept here: the caller stores the chosen
 * hour and passes it back as extendHour, which decides the highlighted card. extendParkingButton
 * returns ButtonData whose action sends a ComponentClickedEvent carrying onEventKey.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * The action lambda is remembered with events and onEventKey as keys, so it stays the same object
 * across recompositions until one of them changes.
 */
@Composable
internal fun extendParkingButton(
    events: (CommonEvent) -> Unit = {},
    onEventKey: String,
    text: String,
    isEnabled: Boolean
) = ButtonData(
    buttonText = text,
    roundedCorner = 12,
    defaultElevation = 6,
    backgroundColor = pure_blue_color,
    startPadding = 16,
    endPadding = 16,
    topPadding = 12,
    bottomPadding = 12,
    enabled = isEnabled,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color),
    action = remember(events, onEventKey) { { events(CommonEvent.ComponentClickedEvent(onEventKey)) } }
)

@Composable
internal fun SelectHourLazyRow(
    data: List<String> = emptyList(),
    events: (CommonEvent) -> Unit = {},
    extendHour: String = ""
) {
    val listState = rememberLazyListState()
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Every card gets the same events and extendHour, so a hour string that appears twice in
        // data would highlight both of its cards.
        items(data) { extendableHour ->
            HourItem(
                extendableHour,
                events,
                extendHour
            )
        }
    }
}

@Composable
internal fun HourItem(
    hour: String = "",
    events: (CommonEvent) -> Unit = {},
    extendHour: String = ""
) {
    // Plain string equality, so with the default empty extendHour only an empty hour string would
    // count as selected.
    val isSelected = extendHour == hour
    Card(
        modifier = Modifier
            .padding(end = 8.dp)
            .noRippleClickable(
                onClick = remember(events, hour) {
                    {
                        // The hour string itself is the event value, which is what the caller must
                        // pass back as extendHour for this card to show as selected.
                        events(
                            CommonEvent.ComponentChangedEvent(
                                SearchParkingKeys.SelectedHour.name,
                                hour
                            )
                        )
                    }
                }
            ),
        backgroundColor = if (isSelected) color_E8E8F4 else pure_white_color,
        border = BorderStroke(
            width = 1.dp,
            color = if (isSelected) color_E8E8F4 else color_D3D4D4
        )
    ) {
        Text(
            hour,
            modifier = Modifier.padding(
                horizontal = 28.dp,
                vertical = 18.dp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 15.sp
            )
        )
    }
}

// Lists the selectable extension hours, from 1 up to the remaining duration.
fun manageExtendDuration(duration: Int, totalDuration: Int): List<String> {
    val list = ArrayList<String>()
    // duration is divided by 60 before it is subtracted, e.g. duration 90 and totalDuration 4 give
    // 4 - 1.5 = 2.5.
    var remainingTime = totalDuration.toDouble() - (duration.toDouble() / 60)

    // An exact zero, such as duration 240 with totalDuration 4, falls back to the full
    // totalDuration, giving four options instead of none.
    if (remainingTime == 0.0) {
        remainingTime = totalDuration.toDouble()
    }
    // toInt drops the fraction, so 2.5 gives options 1 and 2, and any remainder below 1, including
    // a negative one, gives an empty list.
    for (hour in 1..remainingTime.toInt()) {
        list.add(hour.toString())
    }
    return list
}
