/*
 * Handles a delete request for a draft by opening a delete-confirmation bottom sheet built from
 * that draft. The draft is not deleted here; only the sheet is opened.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.R
import com.cysaria.alharees.data.DraftDeleteConfirmationModel
import com.cysaria.database.entities.MadinatiDraftEntity

class DeleteDraftAction(private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit) :
    (MadinatiDraftEntity) -> Unit {
    override fun invoke(it: MadinatiDraftEntity) {
        // The model carries the draft id and case type, and its sheetType is "draft". The title
        // and main description come from the common module's strings, while the bottom description
        // uses this app's R.
        openSheet(
            MadinaTiMainScreenBottomSheetScreen.DeleteConfirmationBottomSheet(
                DraftDeleteConfirmationModel(
                    id = it.id,
                    title = com.cysaria.common.R.string.draft_remove_history_title,
                    mainDescription = com.cysaria.common.R.string.draft_delete_confirmation,
                    bottomDescription = R.string.madinati_issue_type_dropdown_label,
                    referenceNum = it.caseType,
                    sheetType = "draft"
                )
            )
        )
    }
}
