/*
 * Fills a lazy list with one report row per entry in the state's report list. Each row's action
 * asks the caller to open a delete confirmation sheet. That sheet carries the report's id and
 * reference number, a fixed set of string resources and the sheet type "history".
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.cysaria.alharees.data.DraftDeleteConfirmationModel
import com.cysaria.common.R
import com.cysaria.alharees.madinati.madinati_main.components.ReportListDesign

internal class ReportListLazyContent(
    private val viewState: State<MadinatiMainScreenState>,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The items are read from viewState on each invoke, so the rows follow whatever list the
        // state holds at that time.
        lazyListScope.items(viewState.value.reportListDb) { data ->
            ReportListDesign(data = data) {
                // Nothing is deleted here. The row only hands the confirmation model to openSheet,
                // which acts on the id.
                openSheet(
                    MadinaTiMainScreenBottomSheetScreen.DeleteConfirmationBottomSheet(
                        DraftDeleteConfirmationModel(
                            id = data.id,
                            title = R.string.history_remove_history_title,
                            mainDescription = R.string.draft_remove_history_desc,
                            bottomDescription = R.string.draft_case_number,
                            referenceNum = data.referenceNumber,
                            sheetType = "history"
                        ),
                    ),
                )
            }
        }
    }
}
