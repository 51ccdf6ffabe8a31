/*
 * Configures an attachments view: its entries, guidance notes, two grid columns by default, and
 * every PickerSheetAction unless narrowed.
 */
package com.cysaria.common.components.document

data class AttachmentsExtra(
    val dynamicAttachmentExtraList: List<DynamicAttachmentExtra>,
    val guidanceNotesList: List<String> = listOf(),
    val isShowGuidanceNotesWithPoint: Boolean = true,
    val gridColumnCount: Int = 2,
    val pickerSheetActions: List<PickerSheetAction> = PickerSheetAction.values().toList(),
)
