/*
 * Renders one report history row by looking up the report at index and wiring the row's delete
 * action to open a confirmation sheet.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets
import com.cysaria.alharees.madinati.madinati_main.components.ReportListDesign
import com.cysaria.database.entities.ReportSubmitEntity

@Composable
fun ReportHistoryItem(
    scope: LazyItemScope,
    index: Int,
    items: List<ReportSubmitEntity>,
    openSheet: (MadinatiMainScreenBottomSheets) -> Unit,
) {
    val data = items[index]

    // Keyed on openSheet and the row's report, so the handler is rebuilt only when either changes.
    val openSheetMemoized = remember(
        openSheet,
        data
    ) {
        ReportHistoryDeleteRequest(
            openSheet = openSheet,
            data = data
        )
    }

    ReportListDesign(
        data = data,
        onDeleteRequest = openSheetMemoized
    )
}
