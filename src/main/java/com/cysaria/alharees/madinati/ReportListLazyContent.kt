package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.cysaria.alharees.data.DraftDeleteConfirmationModel
import com.cysaria.common.R

private class ReportListLazyContent(
    private val viewState: State<MadinatiMainScreenState>,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Each stored report becomes one row; an empty reportListDb emits no items.
        lazyListScope.items(viewState.value.reportListDb) { data ->
            ReportListDesign(e = data) {
                // Tapping a row asks for confirmation through a sheet instead of deleting at once;
                // draftType "history" marks this as a history removal.
                openSheet(
                    MadinaTiMainScreenBottomSheetScreen.DeleteConfirmationBottomSheet(
                        DraftDeleteConfirmationModel(
                            draftId = data.id,
                            draftRemoveLeadTitle = R.string.history_remove_history_title,
                            draftRemoveLeadText = R.string.draft_remove_history_desc,
                            draftCaseNumberTitle = R.string.draft_case_number,
                            draftCaseNumberValue = data.referenceNumber,
                            draftType = "history"
                        ),
                    ),
                )
            }
        }
    }
}
