/*
 * Copies each emitted list of stored submitted reports into reportListDb in UI state, replacing
 * the earlier list on every emission, even an empty one.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ReportsCollector(
    private val viewModel: MadinatiMainScreenViewModel
) : FlowCollector<List<ReportSubmitEntity>> {
    override suspend fun emit(value: List<ReportSubmitEntity>) {
        viewModel._uiState.update {
            it.copy(
                reportListDb = value,
            )
        }
    }
}
