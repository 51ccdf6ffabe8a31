/*
 * Sets the shared selected draft's address and hands the builder a new copy of its draft list.
 */
package com.cysaria.alharees.madinati

internal class AddressDraftUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.address = value
        builder.draftListDb = draftList

    }
}
