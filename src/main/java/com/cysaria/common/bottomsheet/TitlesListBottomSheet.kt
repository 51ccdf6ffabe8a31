/*
 * Shows a white bottom sheet with a drag handle, a heading and a scrollable list of titles. A tap
 * on a title reports it through the caller's event callback and then dismisses the sheet.
 * TitlesListBottomSheet builds the frame and passes each TitleResponse, with the same callbacks
 * and event name, to SelectTitleItem. On a tap, the row builds a
 * CommonEvent.TitlesBottomSheetListSelected from eventName, the item's titleId and its title. It
 * sends that event, hides the soft keyboard if a controller exists, and then calls closeSheet.
 * eventName is never changed; it goes as-is into every selection event.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The list is only read here, and each entry becomes one row in list order. An empty list leaves
 * the heading with nothing under it.
 */
@Composable
fun TitlesListBottomSheet(
    title: String,
    list: MutableList<TitleResponse>,
    event: (event: CommonEvent) -> Unit,
    eventName: String,
    closeSheet: () -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White),
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxHeight()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // DRAG LINE
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Title
            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = title,
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.subTitleBold
            )


            Spacer(modifier = Modifier.height(8.dp))
            // SELECT LIST BY TITLE
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // No key is given, so rows are tracked by their position in the list and not by
                // titleId.
                items(list) { item ->
                    SelectTitleItem(
                        item = item,
                        closeSheet = closeSheet,
                        event = event,
                        eventName = eventName
                    )
                }
            }
        }
    }
}

@Composable
fun SelectTitleItem(
    item: TitleResponse,
    closeSheet: () -> Unit,
    event: (event: CommonEvent) -> Unit,
    eventName: String
) {
    // The controller can be null when no keyboard controller is available, so the calls below use
    // a safe call and then go on to close the sheet.
    val controller = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.Start
    ) {

        // The row and the text inside it each carry a click handler that runs the same three
        // steps. The row spans the full width, so taps beside the text also select the item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The event is sent before the keyboard is hidden and the sheet is closed, so
                    // the callback gets the selection while the sheet is still open.
                    event(
                        CommonEvent.TitlesBottomSheetListSelected(
                            eventName,
                            item.titleId,
                            item.title ?: ""
                        )
                    )
                    controller?.hide()
                    closeSheet()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .noRippleClickable {
                        event(
                            CommonEvent.TitlesBottomSheetListSelected(
                                eventName,
                                item.titleId,
                                item.title ?: ""
                            )
                        )
                        controller?.hide()
                        closeSheet()
                    },
                text = item.title ?: "",
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        // A 1 dp separator is drawn under every row, the last one included.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
