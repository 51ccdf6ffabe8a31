/*
 * Shows a bottom sheet that lists plate categories and reports which one the user picks.
 * StringPlateCodeBottomSheet draws the frame: a short gray bar at the top, the title, and a
 * scrolling list. It passes each list entry, together with the caller's callbacks, to
 * SelectPlateItem. Tapping a row sends a PlateBottomSheetListSelected event carrying the caller's
 * eventName and the chosen item, hides the soft keyboard, then calls closeSheet. No state is kept
 * here; the caller owns the list, the event handling and the closing of the sheet.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun StringPlateCodeBottomSheet(
    title: String,
    list: List<PlateCategoryResponse>,
    event: (CommonEvent) -> Unit,
    eventName: String,
    closeSheet: () -> Unit
) {
    // Sheet height is bounded to 40%–70% of the screen height in dp, truncated by toInt; for
    // example, a 731dp screen gives a minimum of 292dp (292.4 truncated) and a maximum of 511dp
    // (511.7 truncated).
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val minHeight = (screenHeight * 0.4f).toInt().dp
    val maxHeight = (screenHeight * 0.7f).toInt().dp
    // wrapContentHeight follows heightIn, so a short list gives a sheet no shorter than the
    // minimum and a long list stops at the maximum.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight, max = maxHeight)
            .wrapContentHeight()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A 32×3dp bar, centered by the Row's Center arrangement, drawn above the title.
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
            // fillMaxSize lets the list take the height left under the title inside the Box's
            // bounded height, so long lists scroll within the sheet rather than stretching it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // No key is given, so items are tracked by position; each entry becomes one
                // SelectPlateItem row.
                items(list) { item ->
                    SelectPlateItem(item, closeSheet, event, eventName)
                }
            }
        }
    }
}

@Composable
fun SelectPlateItem(
    item: PlateCategoryResponse,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    eventName: String
) {
    // The controller can be null, which is why hide is called with a safe call and is skipped when
    // no controller exists.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row and the Text carry identical click handlers, so a tap on the label or on the
        // rest of the row runs the same steps: send the event, hide the keyboard, close the sheet.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    event(CommonEvent.PlateBottomSheetListSelected(eventName, item))
                    keyboardController?.hide()
                    closeSheet()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item.name?:"",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .noRippleClickable {
                        event(CommonEvent.PlateBottomSheetListSelected(eventName, item))
                        keyboardController?.hide()
                        closeSheet()
                    },
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        // A 1dp line is drawn under every row, including the last one.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
