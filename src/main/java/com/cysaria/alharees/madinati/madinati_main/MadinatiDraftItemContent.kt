/*
 * Renders one row of a lazy list of drafts. It is built once with the list, view model, pager
 * state and a sheet-opening callback, then called for each index. A tap calls
 * disableClearAllAttachment before handing the draft and pager to populateDraftData. A delete
 * request only opens a confirmation sheet.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.cysaria.alharees.R
import com.cysaria.alharees.madinati.madinati_main.components.DraftList
import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets
import com.cysaria.alharees.data.DraftDeleteConfirmationModel
import com.cysaria.database.entities.MadinatiDraftEntity

internal class MadinatiDraftItemContent(
    private val items: List<MadinatiDraftEntity>,
    private val viewModel: MadinatiMainScreenViewModel,
    private val pagerState: PagerState,
    private val openSheet: (MadinatiMainScreenBottomSheets) -> Unit
) {
    /**
     * The delete sheet carries the draft's id, title and message strings, the issue-type label
     * paired with the draft's caseType, and the tag "draft"; nothing is removed here.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, otherwise this throws IndexOutOfBoundsException.
        val item: MadinatiDraftEntity = items[index]
        // Drafts are shown with a 1-based position
        DraftList(draftEntity =
        item, index = index + 1,
            onClick = { draftEntity ->
                viewModel.disableClearAllAttachment()
                viewModel.populateDraftData(draftEntity, pagerState)
            },
            onDelete = { draftEntity ->
                openSheet.invoke(
                    MadinatiMainScreenBottomSheets.DeleteConfirmationBottomSheet(
                        DraftDeleteConfirmationModel(
                            draftEntity.id,
                            com.cysaria.common.R.string.draft_remove_history_title,
                            com.cysaria.common.R.string.draft_delete_confirmation,
                            R.string.madinati_issue_type_dropdown_label,
                            draftEntity.caseType,
                            "draft"
                        )
                    )
                )
            }
        )

    }
}
