/*
 * Collects locally stored draft entities and replaces the UI state's draftListDb with each emitted
 * list.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.MadinatiDraftEntity
import kotlinx.coroutines.flow.FlowCollector

internal class LocalDraftsCollector(
    private val viewModel: MadinatiMainScreenViewModel
) : FlowCollector<List<MadinatiDraftEntity>> {

    override suspend fun emit(result: List<MadinatiDraftEntity>) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            draftListDb = result
        }
    }
}
