/*
 * Copies each emitted list of saved Madinati drafts into the UI state's drafts field, replacing
 * the previous list each time, even with an empty one.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.MadinatiDraftEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LocalDraftsCollector(
    private val viewModel: MadinatiMainScreenViewModel
) : FlowCollector<List<MadinatiDraftEntity>> {
    override suspend fun emit(value: List<MadinatiDraftEntity>) {
        viewModel._uiState.update {
            it.copy(
                drafts = value,
            )
        }
    }
}
