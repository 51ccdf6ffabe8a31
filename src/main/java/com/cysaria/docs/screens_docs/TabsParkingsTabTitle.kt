/*
 * Renders one tab label for a PodPermitCardObject and stores its measured width into tabWidths at
 * index; because that list is snapshot state, readers recompose when a width changes.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Texts of tabs.
 */
internal class TabsParkingsTabTitle(
    private val tab: PodPermitCardObject,
    private val tabWidths: SnapshotStateList<Dp>,
    private val index: Int,
    private val density: Density,
) {

    /**
     * Text of each tab.
     */
    @Composable
    operator fun invoke() {
        // Shows an empty label when applicationdetails or its applicationid is null.
        Text(
            text = tab.applicationdetails?.applicationid ?: "",
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                tabWidths[index] = with(density) {
                    // tabWidths must already hold an entry at index or the set throws; e.g. 260 px
                    // at density 2.0 stores 130.dp.
                    textLayoutResult.size.width.toDp()
                }
            },
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
        )
    }
}
