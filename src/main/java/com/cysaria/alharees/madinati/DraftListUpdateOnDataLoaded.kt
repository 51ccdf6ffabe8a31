/*
 * Builder update run when address data has loaded. It copies the selected address onto the shared
 * MadinatiMainScreenViewModel.selectedDraft and puts a mutable copy of the current drafts back
 * into the builder.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.database.entities.MadinatiDraftEntity

internal class DraftListUpdateOnDataLoaded(
    private val selectedAddress: SelectedAddress
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        val draftList: MutableList<MadinatiDraftEntity> = stateBuilder.draftListDb.toMutableList()
        // This writes shared view model state directly, not the builder.
        MadinatiMainScreenViewModel.selectedDraft.address = selectedAddress.address
        stateBuilder.draftListDb = draftList
    }
}
