/*
 * Collects stored report submissions and, for each emitted list, rebuilds the UI state with
 * ReportsCountUpdate, so the shown count follows the list.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.FlowCollector

class ReportsCountCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<List<ReportSubmitEntity>> {
    override suspend fun emit(value: List<ReportSubmitEntity>) {
        viewModel._uiState.value = viewModel.uiState.value.build(ReportsCountUpdate(value))
    }
}
