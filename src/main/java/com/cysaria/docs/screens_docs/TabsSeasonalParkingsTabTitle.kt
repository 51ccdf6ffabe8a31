/*
 * Renders one tab label from a seasonal card number and stores its laid-out width in dp into
 * tabWidths at index, so snapshot readers recompose on change.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Texts of tabs.
 */
internal class TabsSeasonalParkingsTabTitle(
    private val tab: SeasonalCardsResponse,
    private val tabWidths: SnapshotStateList<Dp>,
    private val index: Int,
    private val density: Density,
) {

    /**
     * Text of each tab.
     */
    @Composable
    operator fun invoke() {
        // Shows an empty label when cardNumber is null; seasonalCard itself is read without a null
        // check.
        Text(
            text = tab.seasonalCard.cardNumber ?: "",
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                tabWidths[index] = with(density) {
                    // Each new layout overwrites this entry; e.g. 260 px at density 2.0 gives
                    // 130.dp.
                    textLayoutResult.size.width.toDp()
                }
            },
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
        )
    }
}
