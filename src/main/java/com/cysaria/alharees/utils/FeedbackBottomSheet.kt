/*
 * Shows a bottom sheet that lists feedback categories and reports which one the user picks.
 * FeedbackCategoryBottomSheet draws a drag handle, the title and a lazy list, and hands each entry
 * to SelectPlateItem to render. Tapping an entry does three things in order: it sends a
 * FeedbackCategoryBottomSheetListSelected event with the caller's eventName and the chosen item,
 * hides the software keyboard, and calls closeSheet. The eventName string is passed through
 * unchanged into that event.
 */
package com.cysaria.alharees.utils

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
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.hideKeyboard

@Composable
fun FeedbackCategoryBottomSheet(
    title: String,
    list: List<FeedbackCategoriesResponse>,
    event: (CommonEvent) -> Unit,
    eventName: String,
    closeSheet: () -> Unit
) {
    // Both keyboard-hiding helpers are called directly in the composable body, so they run on
    // every composition of the sheet, not only when it first opens.
    hideKeyboard()
    HideSoftKeyboardKeyboard()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This 3dp by 32dp divider sits centred in a full-width row, so it appears as a
                // short handle bar at the top of the sheet.
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.subTitleBold
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The lazy list makes one row per entry in list. If list is empty, the sheet shows
            // only the handle and the title.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(list) {
                    // The arguments are positional, and closeSheet comes before event here, which
                    // is the reverse of the parent's parameter order. Keep them matched to
                    // SelectPlateItem's signature.
                    SelectPlateItem(it, closeSheet, event, eventName)
                }
            }
        }
    }
}

@Composable
fun SelectPlateItem(
    item: FeedbackCategoriesResponse,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    eventName: String
) {
    // The controller can be null, which is why the click handlers use a safe call to hide the
    // keyboard.
    val controller = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row and the Text inside it carry the same three-step click handler. Keep the two
        // copies identical when changing how selection works.
        Row(
            Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The event is sent before the sheet is closed, so the selection is delivered
                    // while this item is still part of the composition.
                    event(CommonEvent.FeedbackCategoryBottomSheetListSelected(eventName, item))
                    controller?.hide()
                    closeSheet.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null label is shown as an empty string, but the row can still be tapped and still
            // sends the item.
            Text(
                text = item.label ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .noRippleClickable(onClick = {
                        event(CommonEvent.FeedbackCategoryBottomSheetListSelected(eventName, item))
                        controller?.hide()
                        closeSheet.invoke()
                    }),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }

        // A 1dp full-width divider follows each entry, including the last one.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
