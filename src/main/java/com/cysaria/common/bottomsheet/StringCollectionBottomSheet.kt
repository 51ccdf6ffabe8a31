/*
 * Shows a bottom sheet body that lists strings in a grid under a title. The composable reads the
 * screen width to pick a column count, draws a handle bar and a shaded title block, then lays each
 * string out in a lazy grid. Each cell receives the caller's event callback, the event name, the
 * current software keyboard controller and the close callback. This function sends no events and
 * does not call closeSheet itself; it only passes them on.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

@Composable
fun StringCollectionBottomSheet(
    title: String, listItems: List<String>,event: (CommonEvent) -> Unit,
    eventName: String,
    closeSheet: () -> Unit
) {

    // This is read during composition and may be null when no keyboard controller is provided; it
    // is passed to each cell unchanged.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

    val configuration = LocalConfiguration.current
    // The width comes from the current configuration in dp, so a rotation that changes the width
    // can change the column count.
    val screenWidthDp = configuration.screenWidthDp.dp
     val itemWidth = 200.dp
     // Dividing Dp by Dp gives a Float, which toInt truncates. On a 411dp screen, (411 - 32) / 200
     // = 1.9 gives 1 column, and 600dp gives 2.84, so 2. Any width below 232dp truncates to 0,
     // which coerceAtLeast raises to 1, so GridCells.Fixed never receives zero.
     val horizontalPadding = 32.dp // 16.dp on left + 16.dp on right

    // Calculate number of columns dynamically
    val columns = ((screenWidthDp - horizontalPadding) / itemWidth).toInt().coerceAtLeast(1)


    // The bottom padding is applied before the background, so the white fill stops 30dp short of
    // the box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
           .padding(bottom = 30.dp)
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 30.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {


                // A 32 by 3 dp divider, centred by the Row, draws the sheet's handle bar.
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The background comes after the horizontal padding, so the grey rounded block is
            // inset a further 16dp on each side inside the outer column's own padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .background(
                        color = color_F6F6F6,
                        shape = RoundedCornerShape(6.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Start,
                    style = RtaOneTheme.typography.subTitleBold
                )
            }


            Spacer(modifier = Modifier.height(8.dp))

            // Cells are composed lazily as they scroll into view, with 16dp gaps between rows and
            // columns and 16dp padding around the content.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each string becomes one cell in list order. Because no key is supplied,
                // duplicate strings produce separate cells. An empty list leaves only the handle
                // and the title visible.
                items(listItems) { item ->
                    stringCollectionItem(
                        item, event, eventName, keyboardController,closeSheet
                    )
                }
            }


        }
    }


}
