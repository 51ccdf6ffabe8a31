/*
 * Applies a bottom-sheet case type choice to the shared selected draft and swaps in a copied draft
 * list.
 */
package com.cysaria.alharees.madinati

internal class BottomSheetCaseTypeUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.caseType = value
        builder.draftListDb = draftList
    }
}
