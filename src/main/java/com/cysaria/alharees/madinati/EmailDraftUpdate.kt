/*
 * Writes the email into the view model's shared selected draft and gives the builder a copied
 * draft list.
 */
package com.cysaria.alharees.madinati

internal class EmailDraftUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.email = value
        builder.draftListDb = draftList
    }
}
