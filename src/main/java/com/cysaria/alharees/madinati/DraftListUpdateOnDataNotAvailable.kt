/*
 * Builder update for when address data is unavailable. It copies the given address onto the shared
 * selectedDraft and puts a mutable copy of the draft list back into the builder.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.SelectedAddress

internal class DraftListUpdateOnDataNotAvailable(
    private val selectedAddress: SelectedAddress
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        val draftList = stateBuilder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.address =
            selectedAddress.address
        stateBuilder.draftListDb = draftList
    }
}
