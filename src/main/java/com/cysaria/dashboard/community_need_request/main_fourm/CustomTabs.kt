/*
 * Draws a row of two equal-width tab buttons and highlights the one whose key matches a remembered
 * selection, which starts at "community". A click stores that button's key and then passes it to
 * onTabSelected, so the caller learns of changes but cannot set the selection.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.dashboard.R

@Composable
fun CustomTabs(onTabSelected: (String) -> Unit = {}) {
    // Kept with remember, so the choice survives recomposition but resets whenever this composable
    // leaves the composition.
    var selectedTab by remember { mutableStateOf("community") }

    // Each pair is key to label: only the key is compared and reported, while the label is just
    // displayed.
    val tabs = listOf(
        "community" to stringResource(id = R.string.spr_community_need_request_small_font),
        "consultation" to stringResource(id = R.string.spr_consultation_service)
    )

    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each pair is destructured into its key and title.
        tabs.forEach { (key, title) ->
            val isSelected = selectedTab == key
            // The handler stores the key before calling back, and it still calls back when the tab
            // is already selected. weight(1f) gives each of the two buttons half the row. The
            // selected tab is filled, and an unselected one gets an outline instead.
            Button(
                onClick = {
                    selectedTab = key
                    onTabSelected(selectedTab)
                },
                modifier = Modifier
                    .height(42.dp)
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isSelected) Color(0xFF4246A6) else Color.Transparent,
                    contentColor = if (isSelected) Color.White else Color(0xFF4246A6)
                ),
                border = if (!isSelected) BorderStroke(1.dp, Color(0xFF4246A6)) else null,
                shape = RoundedCornerShape(8.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
            ) {
                // The text colour is set in the style as well, matching the button's contentColor
                // for each state.
                Text(
                    text = title,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (isSelected) Color.White else Color(0xFF4246A6),
                        fontSize = 11.sp
                    )
                )
            }
        }
    }
}
