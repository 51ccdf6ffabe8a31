/*
 * Turns a delete request from a history row into a delete-confirmation bottom sheet that describes
 * the report captured at construction.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.alharees.data.DraftDeleteConfirmationModel
import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets
import com.cysaria.common.R
import com.cysaria.database.entities.ReportSubmitEntity

class ReportHistoryDeleteRequest(
    private val openSheet: (MadinatiMainScreenBottomSheets) -> Unit,
    private val data: ReportSubmitEntity,
) : (ReportSubmitEntity) -> Unit {
    override fun invoke(p1: ReportSubmitEntity) {
        // Each call builds a fresh confirmation model: the id and reference number come from the
        // captured report, the title, description and reference label are string resources, and
        // from is set to "history".
        openSheet(
            MadinatiMainScreenBottomSheets.DeleteConfirmationBottomSheet(
                draftDeleteConfirmationModel =
                DraftDeleteConfirmationModel(
                    id = data.id,
                    title = R.string.history_remove_history_title,
                    desc = R.string.draft_remove_history_desc,
                    referenceIdTitle = R.string.refer_no,
                    referenceIdDayMonth = data.referenceNumber,
                    from = "history",
                ),
            ),
        )
    }
}
