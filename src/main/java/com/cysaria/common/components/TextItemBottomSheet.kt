/*
 * Renders bottom-sheet lists of strings as Compose rows and turns a tap on a row into a
 * CommonEvent, sent through the caller's event callback and tagged with onEventKey and the tapped
 * string. Plain rows send BottomSheetListSelected and then call closeSheet, while language rows
 * call closeSheet first and then send ComponentChangedEvent. LazyColumnItem and
 * LazyColumnLanguageItem feed each string into their row composables, and GenericStringListPicker
 * hands each row to GenericStringListPickerItem. The second TextItemBottomSheet overload only runs
 * its click lambda and sends no event of its own.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun LazyColumnItem(
    list: List<String>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    onEventKey: String
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(bottom = 60.dp)
    ) {
        // Keys are positions rather than the strings, so a list such as ["A", "B", "A"] gets
        // unique keys 0, 1 and 2 even though the text repeats.
        itemsIndexed(items = list, key = { index, _ -> index }) { _, item ->
            TextItemBottomSheet(item, closeSheet, event, onEventKey)
        }
    }
    // This Spacer has no size of its own, so the padding alone gives it 40.dp. It is emitted in
    // the caller's layout after the list, so in a vertical parent the gap below the last row
    // totals 100.dp, counting the list's 60.dp bottom padding.
    Spacer(modifier = Modifier.padding(top = 40.dp))
}

/**
 * The whole full-width row takes the tap without a ripple, so touches anywhere on the line select
 * the item, not only on the text.
 */
@Composable
fun TextItemBottomSheet(
    item: String,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    onEventKey: String
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                // The selection event is sent before the sheet is closed, so the event handler
                // runs while the sheet is still open.
                event.invoke(
                    CommonEvent.BottomSheetListSelected(
                        key = onEventKey,
                        value = item
                    )
                )
                closeSheet.invoke()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                ).fillMaxWidth(),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        // A divider follows every row here, the last one included; TextItemLanguage is the variant
        // that leaves out the last divider.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}

@Composable
fun LazyColumnLanguageItem(
    list: ArrayList<String>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    onEventKey: String
) {
    // Lays out a handle bar, a grey header with the language-switch title, and then a white
    // rounded card that holds the language rows.
    Column(
        modifier = Modifier.padding(
            horizontal = 16.dp, vertical = 12.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Arrangement.Center in the Row centres this short 32.dp by 3.dp divider, so it draws
            // as a drag handle rather than a full-width line.
            Divider(
                modifier = Modifier.height(3.dp).width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The clip comes before the background, so the grey fill takes the rounded top corners;
        // the bottom corners stay square.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.common_lang_switcher),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = pure_white_color
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // No key is given, so rows are identified by position. With three languages
                // lastIndex is 2, and only index 2 gets isLastItem = true.
                itemsIndexed(items = list) { index, item ->
                    TextItemLanguage(
                        item = item,
                        closeSheet = closeSheet,
                        event = event,
                        onEventKey = onEventKey,
                        isLastItem = index == list.lastIndex
                    )
                }
            }
        }
    }
}


@Composable
fun TextItemLanguage(
    item: String,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    onEventKey: String,
    isLastItem: Boolean = false
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                // Here the sheet is closed before the change event is sent, which is the reverse
                // of the order in TextItemBottomSheet.
                closeSheet.invoke()
                event.invoke(
                    CommonEvent.ComponentChangedEvent(
                        key = onEventKey,
                        value = item
                    )
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item,
                modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 12.dp
                ),
                color = pure_black_color,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        // The divider is skipped under the last row, so the card's rounded bottom edge is not
        // crossed by a line.
        if(!isLastItem) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = RtaOneTheme.colors.grayColor20
            )
        }
    }
}

@Composable
fun GenericStringListPicker(
    list: List<String>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    onEventKey: String,
    type: String
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(bottom = 60.dp)
    ) {
        // Only the index is used. GenericStringListPickerItem gets the whole list and type, and
        // its result is invoked with this item scope and the index, so any per-row lookup happens
        // inside that call.
        itemsIndexed(items = list, key = { index, _ -> index }) { index, _ ->
            GenericStringListPickerItem(list, type, event, onEventKey, closeSheet)(this, index)
        }
    }
    // The gap below the list matches LazyColumnItem: 40.dp from this Spacer's padding after the
    // 60.dp bottom padding of the list.
    Spacer(modifier = Modifier.padding(top = 40.dp))

}

/**
 * This overload sends no CommonEvent and does not close the sheet itself, so the caller's
 * onClickItem must do both. The default is a no-op, so a row built without it ignores taps.
 */
@Composable
fun TextItemBottomSheet(
    item: String,
    onClickItem: () -> Unit = {},
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                onClickItem.invoke()
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Text has no fillMaxWidth and the Row uses Arrangement.Center, so the label is
            // centred, whereas the event-sending overload starts its text at the left edge.
            Text(
                text = item,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
