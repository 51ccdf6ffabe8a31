/*
 * Feeds each emitted report list into the view model's state by rebuilding the current
 * MadinatiMainScreenState with a ReportListUpdate. Each emission replaces the previous state
 * value.
 */
package com.cysaria.alharees.madinati

import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MadinatiReportsCollector(private val model: MadinatiMainScreenViewModel) :
    FlowCollector<List<ReportSubmitEntity>> {
    override suspend fun emit(value: List<ReportSubmitEntity>) {
        model._uiState.value =
            (model.uiState.value as MadinatiMainScreenState).build(ReportListUpdate(value))
    }
}
