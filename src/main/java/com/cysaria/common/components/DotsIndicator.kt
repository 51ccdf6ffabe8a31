/*
 * Draws a horizontal row of indicator dots, one for each index from 0 to totalDots - 1. The dot
 * whose index equals selectedIndex is drawn as a 19x7dp pill in selectedColor, and every other dot
 * is a 7dp circle in unSelectedColor. A selectedIndex outside that range highlights no dot, and a
 * totalDots of zero draws nothing. The preview takes selectedIndex from a LazyListState.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_A2A4D2

@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color = Color_171C8F,
    unSelectedColor: Color = Color_A2A4D2,
) {

    // Because the dots are in a LazyRow, they scroll if they don't fit the width they are given.
    LazyRow(modifier) {
        items(totalDots) { index ->
            if (index == selectedIndex) {
                // Clipping the 19x7dp box to CircleShape rounds its short ends, which makes it a
                // pill rather than a circle.
                Box(
                    modifier = Modifier
                        .height(7.dp)
                        .width(19.dp)
                        .clip(CircleShape)
                        .background(selectedColor)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(unSelectedColor)
                )
            }

            // The gap is skipped after the last dot, so there is no space at the end of the row.
            // For example, 4 dots take 19 + 3×7 + 3×4 = 52dp.
            if (index != totalDots - 1) {
                // Horizontal padding of 2dp on an empty Spacer makes a 4dp gap.
                Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            }
        }
    }
}

@Composable
@Preview
private fun DotsIndicator_Preview() {
    Box(Modifier.fillMaxWidth()) {
        // This state is not attached to any list, so firstVisibleItemIndex stays at 0 and the
        // first dot shows as selected.
        val state = androidx.compose.foundation.lazy.rememberLazyListState()
        val list = listOf(1, 2, 3, 4)
        // derivedStateOf causes recomposition only when the first visible index actually changes,
        // not on every scroll offset.
        val selectedIndex by remember { derivedStateOf { state.firstVisibleItemIndex } }
        DotsIndicator(
            modifier = Modifier
                .wrapContentSize()
                .padding(vertical = 12.dp)
                .align(Alignment.Center), totalDots = list.size, selectedIndex = selectedIndex
        )
    }
}
