/*
 * Draws a tab title in the theme's bold body style at 13sp. After each text layout it stores the
 * measured width, in Dp, at this tab's slot in the shared tabWidths list, so code reading that
 * snapshot list sees every tab's width.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme

private class TabTitle(
    private val title: String,
    private val tabWidths: SnapshotStateList<Dp>,
    private val index: Int,
    private val density: Density,
) {
    @Composable
    operator fun invoke() {
        val style = RtaOneTheme.typography.body1Bold.copy(
            fontSize = 13.sp
        )
        Text(
            text = title,
            style = style,
            onTextLayout = remember(tabWidths, index, density) {
                { textLayoutResult: TextLayoutResult ->
                    tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() }
                }
            }
        )
    }
}
