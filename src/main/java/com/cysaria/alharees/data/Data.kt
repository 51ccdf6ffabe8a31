package com.cysaria.alharees.data

import com.cysaria.alharees.R

/**
 * Single shared list of the five form sections, held in display order.
 */
object Data {
    /**
     * Mutable var of a mutable list, so any change here is seen by every reader. Ids run "1" to
     * "5" and index runs 0 to 4, each one below its id. Only the complaint section starts
     * expanded.
     */
    var items = arrayListOf(
        ExpandedListItem(
            data = ReportIssueModel(
                id = "1",
                name = R.string.complaint_section_title,
                section = AlHareesSection.ComplaintSection

            ),
            index = 0,
            expanded = true
        ),
        ExpandedListItem(
            data = ReportIssueModel(
                id = "2",
                name = R.string.reported_section_title,
                section = AlHareesSection.ReporterParty
            ),
            index = 1
        ),
        ExpandedListItem(
            data = ReportIssueModel(
                id = "3",
                name = R.string.complaint_initiator_title,
                section = AlHareesSection.ComplaintIndicator
            ),
            index = 2
        ),
        ExpandedListItem(
            data = ReportIssueModel(
                id = "4",
                name = R.string.witnesses_category_title,
                section = AlHareesSection.Witness
            ),
            index = 3
        ),
        ExpandedListItem(
            data = ReportIssueModel(
                id = "5",
                name = R.string.supporting_documents_title,
                section = AlHareesSection.SupportingDocument
            ),
            index = 4
        ),
    )

}
