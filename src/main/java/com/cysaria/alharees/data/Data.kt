package com.cysaria.alharees.data

import com.cysaria.alharees.R

/**
 * Single shared list of the five form sections, held in display order.
 */
object Data {
    /**
     * Mutable var of a mutable list, so any change here is seen by every reader. Ids run "1" to
     * "5" and sectionId runs 0 to 4, each one below its id. Only the complaint section is marked
     * mandatory.
     */
    var items = arrayListOf(
        ExpandedListItem(
            model = ReportIssueModel(
                id = "1",
                nameRes = R.string.complaint_section_title,
                section = AlHareesSection.ComplaintSection

            ),
            sectionId = 0,
            isMandatory = true
        ),
        ExpandedListItem(
            model = ReportIssueModel(
                id = "2",
                nameRes = R.string.reported_section_title,
                section = AlHareesSection.ReporterParty
            ),
            sectionId = 1
        ),
        ExpandedListItem(
            model = ReportIssueModel(
                id = "3",
                nameRes = R.string.complaint_initiator_title,
                section = AlHareesSection.ComplaintIndicator
            ),
            sectionId = 2
        ),
        ExpandedListItem(
            model = ReportIssueModel(
                id = "4",
                nameRes = R.string.witnesses_category_title,
                section = AlHareesSection.Witness
            ),
            sectionId = 3
        ),
        ExpandedListItem(
            model = ReportIssueModel(
                id = "5",
                nameRes = R.string.supporting_documents_title,
                section = AlHareesSection.SupportingDocument
            ),
            sectionId = 4
        ),
    )

}
