/*
 * Draws a full-width card whose header row, when tapped, shows or hides content supplied by the
 * caller. One remembered Boolean drives everything: a tap flips it, and the recomposition that
 * follows redraws the arrow and adds or removes the content. The column's size modifier then
 * animates the resulting change in height.
 */
package com.cysaria.common.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun ExpandableCard(
    header: String,
    initiallyExpanded: Boolean = false,
    content: @Composable () -> Unit
) {
    // remember keeps the flag across recompositions, and initiallyExpanded is read only on first
    // composition, so later changes to that argument are ignored.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // Clipping before the background keeps the fill inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(RtaOneTheme.colors.background)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Toggling the state triggers recomposition, which updates both the arrow and
                    // the content gate below.
                    expanded = expanded.not()
                }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SubHeadBoldTitleTextView(
                title = header,
            )
            // With the default centre pivot, a scaleY of -1 mirrors the arrow in place without
            // shifting its position.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = "ExpandIcon",
                // Flip the arrow vertically while expanded
                modifier = Modifier
                    .graphicsLayer(
                        scaleX = 1f,
                        scaleY = if (!expanded) 1f else -1f
                    )
            )
        }
        // While collapsed, the content leaves composition entirely, so any state it remembers is
        // discarded and is rebuilt when it is expanded again.
        if (expanded) {
            content()
        }
    }
}
